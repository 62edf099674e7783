/*
 * String helpers: padding strings built ahead of time, joining with pooled StringBuilders,
 * whitespace and invisible-character tests, numeric and blank checks, and URL resolution.
 * borrowBuilder and releaseBuilder work as a pair. releaseBuilder returns the built text and puts
 * the builder back into a shared stack that holds at most eight builders.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

/**
 * 字符串相关的帮助类
 */
public final class StringUtil {
    /**
     * PADDING[n] holds a string of n spaces, for n from 0 to 20.
     */
    static final String[] PADDING;

    /**
     * A builder that has grown past 8192 chars is not kept; releaseBuilder caches a fresh
     * 8192-capacity builder in its place.
     */
    private static final int MAX_BUILDER_SIZE = 8 * 1024;
    private static final int MAX_CACHED_BUILDERS = 8;

    /**
     * Shared by all threads; every push and pop is synchronized on the stack.
     */
    private static final Stack<StringBuilder> BUILDER_CACHE = new Stack<>();

    static {
        // 预先生成长度为0到20的空格串
        PADDING = new String[21];
        for (int Index = 0; Index < PADDING.length; Index++) {
            char[] padding = new char[Index];
            for (int i = 0; i < padding.length; i++) {
                padding[i] = ' ';
            }
            PADDING[Index] = String.valueOf(padding);
        }
    }

    public static String join(Collection strings, String sep) {
        return join(strings.iterator(), sep);
    }

    public static String join(String[] strings, String sep) {
        return join(Arrays.asList(strings), sep);
    }

    /**
     * Example: the items a, b, c with separator "," give "a,b,c". No items give "", and one item
     * returns its toString without borrowing a builder. The first item must not be null, since
     * toString is called on it, while later null items append "null".
     */
    public static String join(Iterator strings, String sep) {
        if (!strings.hasNext())
            return "";

        String start = strings.next().toString();
        if (!strings.hasNext()) // only one, avoid builder
            return start;

        StringBuilder sb = borrowBuilder();
        sb.append(start);
        while (strings.hasNext()) {
            sb.append(sep);
            sb.append(strings.next());
        }
        return releaseBuilder(sb);
    }

    /**
     * Matches only space, tab, LF, FF and CR; vertical tab and non-breaking space are not matched.
     */
    public static boolean isWhitespace(int c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }

    public static boolean inSortedArray(String needle, String[] haystack) {
        // haystack must be sorted in ascending String order; otherwise binarySearch can miss an
        // element that is present.
        return Arrays.binarySearch(haystack, needle) >= 0;
    }

    public static boolean isActuallyWhitespace(int c) {
        // Like isWhitespace, but also accepts 160, which is U+00A0, the non-breaking space.
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == 160;
    }

    public static boolean isInvisibleChar(int c) {
        // 8203 is U+200B, the zero-width space, and 173 is U+00AD, the soft hyphen.
        return c == 8203 || c == 173;

    }

    public static boolean isNumeric(String string) {
        if (string == null || string.length() == 0) {
            return false;
        }

        int codeSize = string.length();
        for (int i = 0; i < codeSize; i++) {
            int codePoint = string.codePointAt(i);
            // Character.isDigit accepts any Unicode decimal digit, so full-width digits pass,
            // while a sign, point or space fails, so "-1" and "1.5" return false.
            if (!Character.isDigit(codePoint)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collapses each run of whitespace into one space and drops invisible characters; stripLeading
     * drops leading whitespace. Example: "  a \t b " with stripLeading set appends "a b ", with
     * the single trailing space kept.
     */
    public static void appendNormalisedWhitespace(StringBuilder accum, String string, boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;

        int len = string.length();
        int c;
        // Advancing by charCount steps over both halves of a surrogate pair, so each code point is
        // read once.
        for (int i = 0; i < len; i += Character.charCount(c)) {
            c = string.codePointAt(i);
            if (isActuallyWhitespace(c)) {
                if ((stripLeading && !reachedNonWhite) || lastWasWhite)
                    continue;
                accum.append(' ');
                lastWasWhite = true;
            } else if (!isInvisibleChar(c)) {
                accum.appendCodePoint(c);
                lastWasWhite = false;
                reachedNonWhite = true;
            }
        }
    }

    /**
     * Null, empty, or made only of the five isWhitespace characters; a non-breaking space makes
     * the string not blank.
     */
    public static boolean isBlank(String string) {
        if (string == null || string.length() == 0)
            return true;

        int l = string.length();
        for (int i = 0; i < l; i++) {
            int c = string.codePointAt(i);
            if (!isWhitespace(c))
                return false;
        }
        return true;
    }

    public static boolean isAnyOf(final String needle, final String... strings) {
        for (String hay : strings) {
            // needle may be null and then never matches, but every element of strings must be
            // non-null.
            if (hay.equals(needle))
                return true;
        }
        return false;
    }

    public static URL resolveUrl(URL ref, String url) throws MalformedURLException {
        if (url.startsWith("?"))
            url = ref.getPath() + url;
        if (url.indexOf('.') == 0 && ref.getFile().indexOf('/') != 0)
            ref = new URL(ref.getProtocol(), ref.getHost(), ref.getPort(), "/" + ref.getFile());

        return new URL(ref, url);
    }

    /**
     * If refUrl cannot be parsed, url is tried as an absolute URL instead; any parse failure on
     * the path taken returns "".
     */
    public static String resolveUrl(String refUrl, String url) {

        try {
            URL ref = new URL(refUrl);

            try {
                URL abs = resolveUrl(ref, url);
                return abs.toExternalForm();
            } catch (MalformedURLException e) {
                return "";
            }
        } catch (MalformedURLException e) {

            try {
                URL abs = new URL(url);
                return abs.toExternalForm();
            } catch (MalformedURLException e1) {
                return "";
            }
        }
    }

    public static StringBuilder borrowBuilder() {
        synchronized (BUILDER_CACHE) {
            // An empty cache hands out a new builder with 8192-char capacity.
            return BUILDER_CACHE.empty() ? new StringBuilder(MAX_BUILDER_SIZE) : BUILDER_CACHE.pop();
        }
    }

    public static String releaseBuilder(StringBuilder sb) {
        org.jsoup.helper.Validate.notNull(sb);
        String string = sb.toString();

        // The text is captured before the builder is emptied or replaced, so the returned string
        // is not affected.
        if (sb.length() > MAX_BUILDER_SIZE)
            sb = new StringBuilder(MAX_BUILDER_SIZE);
        else
            sb.delete(0, sb.length()); // make sure it's emptied if we reuse it

        synchronized (BUILDER_CACHE) {
            BUILDER_CACHE.push(sb);
            // When eight builders are already cached, the one just pushed is popped again and
            // dropped.
            while (BUILDER_CACHE.size() > MAX_CACHED_BUILDERS)
                BUILDER_CACHE.pop();
        }
        return string;
    }

    /**
     * Widths from 0 to 20 come from PADDING; larger widths build a new string, and a negative
     * width throws.
     */
    public static String padding(int width) {
        if (width < 0)
            throw new IllegalArgumentException("width must be > 0");

        if (width < PADDING.length)
            return PADDING[width];
        char[] out = new char[width];
        for (int i = 0; i < width; i++)
            out[i] = ' ';
        return String.valueOf(out);
    }
}
