// Stand-in for indexablerv (me.yokeyword.indexablerv): works out the index letter of a name and
// the order of names. Latin letters index as themselves; Chinese characters of the GB2312 first
// level, which that code table stores in pinyin order, index by the pinyin initial found from the
// first character of each initial's range; anything else goes under "#".
package me.yokeyword.indexablerv;

import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.Locale;

final class IndexLetters {

    static final String OTHER = "#";

    /** Initials that have Chinese characters, and the first GB2312 character of each range. */
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String RANGE_STARTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /** The last character of the first level (座); later codes are not in pinyin order. */
    private static final int LEVEL_ONE_END = 0xD7F9;

    private static final Charset GB2312 = gb2312();
    private static final int[] STARTS = rangeStarts();

    private IndexLetters() {
    }

    /** "A".."Z" or "#" for the first character of name. */
    static String letterOf(String name) {
        if (name == null) {
            return OTHER;
        }
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return OTHER;
        }
        char first = trimmed.charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(first).toUpperCase(Locale.ROOT);
        }
        int code = code(first);
        if (code < 0 || STARTS == null || code < STARTS[0] || code > LEVEL_ONE_END) {
            return OTHER;
        }
        int index = 0;
        for (int i = 0; i < STARTS.length; i++) {
            if (code >= STARTS[i]) {
                index = i;
            }
        }
        return String.valueOf(INITIALS.charAt(index));
    }

    /** Letters in order A..Z, "#" last. */
    static final Comparator<String> LETTER_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            boolean otherA = OTHER.equals(a);
            boolean otherB = OTHER.equals(b);
            if (otherA || otherB) {
                return otherA == otherB ? 0 : (otherA ? 1 : -1);
            }
            return a.compareTo(b);
        }
    };

    /** Names in pinyin order as far as GB2312 tells it, Latin letters ignoring case. */
    static final Comparator<String> NAME_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            String x = a == null ? "" : a.trim();
            String y = b == null ? "" : b.trim();
            int n = Math.min(x.length(), y.length());
            for (int i = 0; i < n; i++) {
                int cx = sortKey(x.charAt(i));
                int cy = sortKey(y.charAt(i));
                if (cx != cy) {
                    return cx < cy ? -1 : 1;
                }
            }
            return x.length() - y.length();
        }
    };

    private static int sortKey(char c) {
        if (c < 0x80) {
            return Character.toLowerCase(c);
        }
        int code = code(c);
        return code >= 0 ? code : 0x10000 + c;
    }

    /** The two-byte GB2312 code of c, or -1 when it has none. */
    private static int code(char c) {
        if (GB2312 == null) {
            return -1;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return -1;
        }
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    private static Charset gb2312() {
        try {
            return Charset.forName("GB2312");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int[] rangeStarts() {
        if (GB2312 == null) {
            return null;
        }
        int[] starts = new int[RANGE_STARTS.length()];
        for (int i = 0; i < starts.length; i++) {
            starts[i] = code(RANGE_STARTS.charAt(i));
        }
        return starts;
    }
}
