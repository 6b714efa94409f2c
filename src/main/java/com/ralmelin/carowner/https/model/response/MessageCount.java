package com.ralmelin.carowner.https.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 各类消息的未读条数, JSON 键为 "1" "2" "3"
 */
public class MessageCount {

    @SerializedName("1")
    private _$1Bean _$1;
    @SerializedName("2")
    private _$2Bean _$2;
    @SerializedName("3")
    private _$3Bean _$3;

    public _$1Bean get_$1() {
        return _$1;
    }

    public _$2Bean get_$2() {
        return _$2;
    }

    public _$3Bean get_$3() {
        return _$3;
    }

    /**
     * The three beans are identical but separate types. A missing key leaves its field null, so
     * check for null before calling getUnReadCount.
     */
    public static class _$1Bean {
        private int unReadCount;

        public int getUnReadCount() {
            return unReadCount;
        }
    }

    public static class _$2Bean {
        private int unReadCount;

        public int getUnReadCount() {
            return unReadCount;
        }
    }

    public static class _$3Bean {
        private int unReadCount;

        public int getUnReadCount() {
            return unReadCount;
        }
    }
}
