// Stand-in for com.dlazaro66.qrcodereaderview.QRCodeReaderView (a plain view here).
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeReaderView extends View {
    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
