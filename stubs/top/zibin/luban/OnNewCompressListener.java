// Stand-in for PictureSelector's compress module top.zibin.luban.OnNewCompressListener.
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
