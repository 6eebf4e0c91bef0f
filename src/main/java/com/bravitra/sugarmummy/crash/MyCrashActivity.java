/*
 * Shows a saved crash log to the user: initView reads the text file named by the "filename" intent
 * extra from the crash log directory into fileTxt, and the look button opens a popup that shows
 * that text and can copy it to the clipboard. The close button finishes the screen and then kills
 * the whole process. The log directory is built the same way as in MyCrashService, which names the
 * file, so the two path expressions must stay identical for the file to be found.
 */
package com.bravitra.sugarmummy.crash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravitra.sugarmummy.MyApplication;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MyCrashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Resolves to external storage, then Android/data/<package name>/crashLog, computed once per
     * activity instance when fields initialise.
     */
    private String logFilePath = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data"
            + File.separator + MyApplication.getmInstance().getPackageName() + File.separator + "crashLog";
    @BindView(R.id.showlayout)
    LinearLayout showlayout;

    String filename;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // The extra must be present: a null name makes the File(parent, child) constructor throw
        // NullPointerException before anything is shown.
        filename=getIntent().getStringExtra("filename");
        File file = new File(logFilePath);

        // Read once here; fileTxt is the text both shown in the popup and copied to the clipboard,
        // and it stays empty if the file is missing or unreadable.
        fileTxt = getFileContent(new File(file, filename));
    }

    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_crash;
    }


    /**
     * Returns the whole file as UTF-8 text with a newline appended after every line, so lines "a"
     * and "b" give "a\nb\n". Directories, names not ending in "txt" and read failures all yield
     * the empty string, with failures only logged.
     */
    private String getFileContent(File file) {
        String content = "";
        if (!file.isDirectory()) {
            if (file.getName().endsWith("txt")) {
                try {
                    InputStream instream = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    while ((line = buffreader.readLine()) != null)
                        content += line + "\n";
                    instream.close();
                } catch (FileNotFoundException e) {
                    Log.d("TestFile", "The File doesn't not exist.");
                } catch (IOException e) {
                    Log.d("TestFile", e.getMessage());
                }
            }
        }
        return content;
    }
    /**
     * Sets the whole window's alpha; the popup calls this with 0.6 to dim the screen behind it,
     * and the dismiss listener restores 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    String fileTxt;

    /**
     * The path argument is the text to display, not a file path; the copy button copies fileTxt
     * instead, which matches only because onClick passes fileTxt in.
     */
    private void PopWindowspop(View v,String path) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_crash_tv, null);
        final TextView tv = (TextView) contentView.findViewById(R.id.tv);
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView zhantiebanBtn = (TextView) contentView.findViewById(R.id.zhantiebanBtn);
        TextView closeBtn = (TextView) contentView.findViewById(R.id.closeBtn);
        tv.setText(path);
        final PopupWindow pop = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that, together with setOutsideTouchable, touches outside
        // dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Every way of dismissing, either button, an outside touch or back, goes through this
        // listener, which undims the window.
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(v, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.6f);
        zhantiebanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) MyApplication.getmInstance()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clipdata = ClipData.newPlainText("crash", fileTxt);
                clipboard.setPrimaryClip(clipdata);
                Toast.makeText(MyCrashActivity.this,"复制到剪贴板",Toast.LENGTH_LONG).show();
                pop.dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    @OnClick({R.id.close,R.id.look})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                // finish comes first, then killProcess ends the process at once, so the break
                // below is not reached and no later cleanup runs.
                this.finish();
                //退出进程
            android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case R.id.look:
                PopWindowspop(view,fileTxt);
                break;
        }
    }
}
