/*
 * Renders a message as indented text by reflection. appendFields scans the concrete class's
 * declared no-argument getters in sorted name order and turns each accessor into a snake_case
 * field name. It then decides whether the field is set and hands the value to appendField.
 * appendField writes one line per value, expanding lists and maps into repeated entries and
 * recursing into nested messages with two more spaces of indent.
 */
package proto;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import text.Escaper;

public final class MessageDumper {
    /**
     * Each printed value starts with a newline and indentLevel spaces, so callers add no
     * separator. For example, level 2, name port and value 80 give a newline, two spaces, then
     * port: 80.
     */
    public static final void appendField(StringBuilder builder, int indentLevel, String fieldName, Object fieldValue) {
        Object value = fieldValue;
        // A list prints its field name once per element at the same indent, and an empty list
        // prints nothing.
        if (value instanceof List) {
            for (Object element : (List) value) {
                appendField(builder, indentLevel, fieldName, element);
            }
            return;
        } else if (value instanceof Map) {
            // Each map entry is recast as Map.Entry, so the recursive call lands in the entry
            // branch below and prints name { key value }.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                appendField(builder, indentLevel, fieldName, (Map.Entry) entry);
            }
            return;
        } else {
            builder.append('\n');
            for (int i = 0; i < indentLevel; i++) {
                builder.append(' ');
            }
            builder.append(fieldName);
            if (value instanceof String) {
                builder.append(": \"");
                ArrayByteSeq empty = ByteSeq.EMPTY;
                // Strings are encoded as UTF-8 and escaped as bytes, so they print in the same
                // quoted form as ByteSeq values.
                builder.append(Escaper.escapeBytes(new ArrayByteSeq(((String) value).getBytes(ProtoInternal.UTF_8))));
                builder.append('\"');
            } else if (value instanceof ByteSeq) {
                builder.append(": \"");
                builder.append(Escaper.escapeBytes((ByteSeq) value));
                builder.append('\"');
            } else if (value instanceof LiteMessage) {
                builder.append(" {");
                // Nested messages recurse through appendFields two spaces deeper and close with a
                // brace at the original indent.
                appendFields((LiteMessage) value, builder, indentLevel + 2);
                builder.append("\n");
                for (int i2 = 0; i2 < indentLevel; i2++) {
                    builder.append(' ');
                }
                builder.append("}");
            } else if (value instanceof Map.Entry) {
                builder.append(" {");
                Map.Entry entry2 = (Map.Entry) fieldValue;
                int indentLevel2 = indentLevel + 2;
                // Keys and values go through appendField again, so a message value nests its own
                // braces.
                appendField(builder, indentLevel2, "key", entry2.getKey());
                appendField(builder, indentLevel2, "value", entry2.getValue());
                builder.append("\n");
                for (int i3 = 0; i3 < indentLevel; i3++) {
                    builder.append(' ');
                }
                builder.append("}");
            } else {
                builder.append(": ").append(value);
            }
        }
    }

    /**
     * Puts an underscore before every uppercase character and lowercases it: maxCount gives
     * max_count. A leading capital also gets one, so Name gives _name.
     */
    public static final String toSnakeCase(String camel) {
        StringBuilder snake = new StringBuilder();
        for (int i = 0; i < camel.length(); i++) {
            char ch = camel.charAt(i);
            if (Character.isUpperCase(ch)) {
                snake.append("_");
            }
            snake.append(Character.toLowerCase(ch));
        }
        return snake.toString();
    }

    public static void appendFields(ProtoMessage message, StringBuilder builder, int indentLevel) {
        // Only methods declared on the message's own class are seen. For overloaded names,
        // methodsByName keeps whichever Method getDeclaredMethods lists last.
        HashMap<String, Method> getterNoArgMethods = new HashMap<>();
        HashMap<String, Method> methodsByName = new HashMap<>();
        // A TreeSet orders the getters by name, so fields print alphabetically by accessor rather
        // than by declaration.
        TreeSet<String> getterNames = new TreeSet<>();
        for (Method method : message.getClass().getDeclaredMethods()) {
            methodsByName.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                getterNoArgMethods.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getterNames.add(method.getName());
                }
            }
        }
        for (String str : getterNames) {
            String nameNoGet = str;
            if (nameNoGet.startsWith("get")) {
                nameNoGet = nameNoGet.substring(3);
            }
            // getItemsList returning exactly List.class prints as items, one line per element.
            // OrBuilderList getters and a bare getList are excluded here.
            if (nameNoGet.endsWith("List") && !nameNoGet.endsWith("OrBuilderList") && !nameNoGet.equals("List")) {
                String first = String.valueOf(nameNoGet.substring(0, 1).toLowerCase());
                String rest = String.valueOf(nameNoGet.substring(1, nameNoGet.length() - 4));
                // The last four characters are dropped and the first is lowercased, so ItemsList
                // becomes items and XList becomes x.
                String camelCase = rest.length() != 0 ? first.concat(rest) : new String(first);
                Method getMethod = getterNoArgMethods.get(str);
                if (getMethod != null && getMethod.getReturnType().equals(List.class)) {
                    appendField(builder, indentLevel, toSnakeCase(camelCase), LiteMessage.invokeGetter(getMethod, message));
                    continue;
                }
            }
            if (nameNoGet.endsWith("Map") && !nameNoGet.equals("Map")) {
                String first = String.valueOf(nameNoGet.substring(0, 1).toLowerCase());
                String rest = String.valueOf(nameNoGet.substring(1, nameNoGet.length() - 3));
                String camelCase = rest.length() != 0 ? first.concat(rest) : new String(first);
                Method getMethod = getterNoArgMethods.get(str);
                // Map getters print only when public, not deprecated and typed exactly as Map;
                // getTagsMap gives tags.
                if (getMethod != null && getMethod.getReturnType().equals(Map.class) && !getMethod.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getMethod.getModifiers())) {
                    appendField(builder, indentLevel, toSnakeCase(camelCase), LiteMessage.invokeGetter(getMethod, message));
                    continue;
                }
            }
            // Any other getter prints only when the class also declares a matching setter, e.g.
            // getPort with setPort.
            if (methodsByName.get(nameNoGet.length() != 0 ? "set".concat(nameNoGet) : new String("set")) != null) {
                if (nameNoGet.endsWith("Bytes")) {
                    String baseName = String.valueOf(nameNoGet.substring(0, nameNoGet.length() - 5));
                    // The Bytes accessor duplicates the string getter, which is printed instead.
                    if (getterNoArgMethods.containsKey(baseName.length() != 0 ? "get".concat(baseName) : new String("get"))) {
                        continue;
                    }
                }
                String first = String.valueOf(nameNoGet.substring(0, 1).toLowerCase());
                String rest = String.valueOf(nameNoGet.substring(1));
                String camelCase = rest.length() != 0 ? first.concat(rest) : new String(first);
                Method getMethod = getterNoArgMethods.get(nameNoGet.length() != 0 ? "get".concat(nameNoGet) : new String("get"));
                Method hasMethod = getterNoArgMethods.get(nameNoGet.length() != 0 ? "has".concat(nameNoGet) : new String("has"));
                if (getMethod != null) {
                    Object value = LiteMessage.invokeGetter(getMethod, message);
                    // Without a has-method, fields holding their default value are skipped.
                    boolean skip = false;
                    if (hasMethod == null) {
                        if (value instanceof Boolean) {
                            if (!((Boolean) value).booleanValue()) {
                                skip = true;
                            }
                        } else if (value instanceof Integer) {
                            if (((Integer) value).intValue() == 0) {
                                skip = true;
                            }
                        } else if (value instanceof Float) {
                            // Raw bits are compared, so 0.0 is skipped while -0.0, whose sign bit
                            // is set, still prints.
                            if (Float.floatToRawIntBits(((Float) value).floatValue()) == 0) {
                                skip = true;
                            }
                        } else if (value instanceof Double) {
                            if (Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0) {
                                skip = true;
                            }
                        } else if (value instanceof String) {
                            skip = value.equals("");
                        } else if (value instanceof ByteSeq) {
                            skip = value.equals(ByteSeq.EMPTY);
                        } else if (value instanceof ProtoMessage) {
                            // A message value is skipped only when it is the very default object,
                            // compared by reference rather than by equal contents.
                            skip = value == ((ProtoMessage) value).getDefaults();
                        } else if ((value instanceof Enum) && ((Enum) value).ordinal() == 0) {
                            skip = true;
                        }
                    } else {
                        // With a has-method, its Boolean result alone decides, so a set field
                        // holding a default value still prints.
                        skip = !((Boolean) LiteMessage.invokeGetter(hasMethod, message)).booleanValue();
                    }
                    if (!skip) {
                        appendField(builder, indentLevel, toSnakeCase(camelCase), value);
                    }
                }
            }
        }
        if (message instanceof ExtendableMessage) {
            ExtendableMessage extendable = (ExtendableMessage) message;
            throw null;
        }
        LiteMessage liteMessage = (LiteMessage) message;
    }
}
