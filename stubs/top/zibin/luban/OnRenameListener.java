// Stand-in for the Luban compress module's top.zibin.luban.OnRenameListener.
package top.zibin.luban;

public interface OnRenameListener {
    /**
     * @return the file name (not path) for the compressed copy of filePath
     */
    String rename(String filePath);
}
