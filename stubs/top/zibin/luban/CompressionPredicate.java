// Stand-in for the Luban compress module's top.zibin.luban.CompressionPredicate.
package top.zibin.luban;

public interface CompressionPredicate {
    /**
     * @return whether the file at path should be compressed
     */
    boolean apply(String path);
}
