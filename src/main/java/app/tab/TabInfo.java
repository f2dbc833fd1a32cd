/*
 * Parcelable value for one tab, identified by its tag alone. equals and hashCode ignore title and
 * uri, so two tabs with one tag but different pages count as the same in sets and maps.
 * writeToParcel stores tag, title and uri in that order, and CREATOR reads them back in the same
 * order through create.
 */
package app.tab;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One browser tab: its tag (also called id), title and the address it opens with. Tabs are equal
 * when their tags are.
 */
public class TabInfo implements Parcelable {
    public String tag;
    public String title;
    public Uri uri;

    public TabInfo() {
    }

    /**
     * Leaves uri null; a caller that needs one sets the field afterwards, as CREATOR does.
     */
    public static TabInfo create(String tag, String title) {
        TabInfo tabInfo = new TabInfo();
        tabInfo.tag = tag;
        tabInfo.title = title;
        return tabInfo;
    }

    public String getId() {
        return tag;
    }

    public void setId(String id) {
        tag = id;
    }

    @Override
    public boolean equals(Object other) {
        // Two null tags count as equal, and a subclass instance with the same tag is equal too.
        return other instanceof TabInfo && Objects.equals(tag, ((TabInfo) other).tag);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(title);
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
        @Override
        public TabInfo createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first string read is the tag and the
            // second is the title, matching writeToParcel.
            TabInfo tabInfo = create(source.readString(), source.readString());
            tabInfo.uri = source.readParcelable(Uri.class.getClassLoader());
            return tabInfo;
        }

        @Override
        public TabInfo[] newArray(int size) {
            return new TabInfo[size];
        }
    };
}
