/* Stand-in for the NIM IM SDK's GenderEnum (SDK not served). */
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN(0), MALE(1), FEMALE(2);

    private final int value;

    GenderEnum(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /** The gender for a stored value; anything unknown gives UNKNOWN. */
    public static GenderEnum typeOfValue(Integer value) {
        if (value != null) {
            for (GenderEnum g : values()) {
                if (g.value == value) {
                    return g;
                }
            }
        }
        return UNKNOWN;
    }
}
