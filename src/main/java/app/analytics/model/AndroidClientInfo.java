/*
 * Immutable value holder for an Android client's device, locale, network and build details,
 * implementing the accessors declared by AndroidClientInfoBase. The constructor sets all twelve
 * fields once and each getter returns its field unchanged. equals accepts any
 * AndroidClientInfoBase and compares through the other object's getters, so matching is by values
 * rather than by concrete class. hashCode folds the same twelve fields in the same order, which
 * keeps equal objects hashing alike. Every field may be null.
 */
package app.analytics.model;

public final class AndroidClientInfo extends AndroidClientInfoBase {

    public final Integer sdkVersion;

    public final String model;

    public final String hardware;

    public final String device;

    public final String product;

    public final String osBuild;

    public final String manufacturer;

    public final String fingerprint;

    public final String locale;

    public final String country;

    public final String mccMnc;

    public final String applicationBuild;

    /**
     * No argument is checked, so any of them may be null. Most parameters are Strings in a fixed
     * order, so swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public AndroidClientInfo(
            Integer sdkVersion, String model, String hardware, String device,
            String product, String osBuild, String manufacturer, String fingerprint, String locale,
            String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public Integer getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getHardware() {
        return hardware;
    }

    @Override
    public String getDevice() {
        return device;
    }

    @Override
    public String getProduct() {
        return product;
    }

    @Override
    public String getOsBuild() {
        return osBuild;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getFingerprint() {
        return fingerprint;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getMccMnc() {
        return mccMnc;
    }

    @Override
    public String getApplicationBuild() {
        return applicationBuild;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null. The full fingerprint appears
        // in the output.
        return "AndroidClientInfo{"
                + "sdkVersion=" + sdkVersion
                + ", model=" + model
                + ", hardware=" + hardware
                + ", device=" + device
                + ", product=" + product
                + ", osBuild=" + osBuild
                + ", manufacturer=" + manufacturer
                + ", fingerprint=" + fingerprint
                + ", locale=" + locale
                + ", country=" + country
                + ", mccMnc=" + mccMnc
                + ", applicationBuild=" + applicationBuild
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AndroidClientInfoBase qualifies, not only this class, because the comparison reads
        // values through the base getters.
        if (o instanceof AndroidClientInfoBase) {
            AndroidClientInfoBase that = (AndroidClientInfoBase) o;
            // Each field follows one rule: null matches only null, otherwise the field's own
            // equals decides. A single mismatch short-circuits the chain.
            return (sdkVersion == null ? that.getSdkVersion() == null :
                    sdkVersion.equals(that.getSdkVersion()))
                 && (model == null ? that.getModel() == null :
                    model.equals(that.getModel()))
                 && (hardware == null ? that.getHardware() == null :
                    hardware.equals(that.getHardware()))
                 && (device == null ? that.getDevice() == null :
                    device.equals(that.getDevice()))
                 && (product == null ? that.getProduct() == null :
                    product.equals(that.getProduct()))
                 && (osBuild == null ? that.getOsBuild() == null :
                    osBuild.equals(that.getOsBuild()))
                 && (manufacturer == null ? that.getManufacturer() == null :
                    manufacturer.equals(that.getManufacturer()))
                 && (fingerprint == null ? that.getFingerprint() == null :
                    fingerprint.equals(that.getFingerprint()))
                 && (locale == null ? that.getLocale() == null :
                    locale.equals(that.getLocale()))
                 && (country == null ? that.getCountry() == null :
                    country.equals(that.getCountry()))
                 && (mccMnc == null ? that.getMccMnc() == null :
                    mccMnc.equals(that.getMccMnc()))
                 && (applicationBuild == null ?
                    that.getApplicationBuild() == null :
                    applicationBuild.equals(that.getApplicationBuild()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field in declaration order, the hash is multiplied by 1000003 and then XORed
        // with the field's hash, using 0 for null. Int overflow simply wraps. Example for the
        // first step: with sdkVersion 5, h becomes 1 * 1000003 = 1000003, then 1000003 ^ 5 =
        // 1000006.
        int h = 1;
        h *= 1000003;
        h ^= (sdkVersion == null) ? 0 : sdkVersion.hashCode();
        h *= 1000003;
        h ^= (model == null) ? 0 : model.hashCode();
        h *= 1000003;
        h ^= (hardware == null) ? 0 : hardware.hashCode();
        h *= 1000003;
        h ^= (device == null) ? 0 : device.hashCode();
        h *= 1000003;
        h ^= (product == null) ? 0 : product.hashCode();
        h *= 1000003;
        h ^= (osBuild == null) ? 0 : osBuild.hashCode();
        h *= 1000003;
        h ^= (manufacturer == null) ? 0 : manufacturer.hashCode();
        h *= 1000003;
        h ^= (fingerprint == null) ? 0 : fingerprint.hashCode();
        h *= 1000003;
        h ^= (locale == null) ? 0 : locale.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (mccMnc == null) ? 0 : mccMnc.hashCode();
        h *= 1000003;
        h ^= (applicationBuild == null) ? 0 : applicationBuild.hashCode();
        return h;
    }

}
