package proto;

public interface OptionsOrBuilder extends ProtoList {
}
