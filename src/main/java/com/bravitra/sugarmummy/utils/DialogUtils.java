/*
 * Builds and shows the app's dialogs. A single loading spinner is kept in a static field, and
 * message dialogs are inflated from layouts whose buttons report to an OnButtonClickListener and
 * then close the dialog. showLoadingDialog and dismissLoadingDialog work as a pair around that
 * field, so any caller can close the spinner without holding a reference to it. Both message
 * dialogs get their window from getDialog or getDialog2, which apply the custom_dialog style and
 * set the size before the views are filled in and shown.
 */
package com.bravitra.sugarmummy.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravitra.sugarmummy.R;

public class DialogUtils {

    /**
     * The one loading dialog currently on screen, or null when none is showing; it is shared by
     * every caller in the process.
     */
    private static AlertDialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_without_msg,null);
        builder.setView(view);
        builder.setCancelable(false);
        // Any earlier spinner is closed first, because overwriting the field without dismissing it
        // would leave the old dialog visible with nothing left to close it.
        dismissLoadingDialog();
        loadingDialog = builder.create();
        // The window only exists after create(), and making its background transparent leaves just
        // the inflated layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
    }

    /**
     * Clearing the field makes a second call a no-op, so callers on several result paths can each
     * call this without checking.
     */
    public static void dismissLoadingDialog(){
        if (loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public interface OnButtonClickListener{
        void onConfirm(View v);
        void onCancle(View v);
    }

    /**
     * Centers the dialog and makes it the display width minus 200 pixels. Each button first calls
     * the listener, then dismisses the dialog, so the listener must not be null.
     */
    public static void showMessageDialog(Context context, boolean isCancelable, boolean isOutCancel,
                                         String title,String text1,String text2,String upgrade,
                                         final OnButtonClickListener listener) {
        final Dialog dialog = getDialog(context, Gravity.CENTER, isCancelable, isOutCancel, R.layout.dialog_message, 200);
        TextView tv_title=dialog.findViewById(R.id.tv_title);
        TextView tv_text1 = (TextView) dialog.findViewById(R.id.tv_text1);
        TextView tv_text2 = (TextView) dialog.findViewById(R.id.tv_text2);
        TextView tv_btn_back = (TextView) dialog.findViewById(R.id.tv_btn_back);
        TextView tv_btn_upgrade = (TextView) dialog.findViewById(R.id.tv_btn_upgrade);
        tv_title.setText(title);
        tv_text1.setText(text1);
        tv_text2.setText(text2);
        tv_btn_upgrade.setText(upgrade);
        tv_btn_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm(view);
                dialog.dismiss();
            }
        });
        tv_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancle(view);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Any of the four texts that is null or empty has its TextView set to GONE, so the layout
     * closes up around it. There is a single button, which means onCancle is never called from
     * this dialog.
     */
    public static void showMessageDialog2(Context context, boolean isCancelable, boolean isOutCancel,String text1,String text2,String text3,String text4,String upgrade,
                                          final OnButtonClickListener listener) {
        final Dialog dialog = getDialog2(context, isCancelable, isOutCancel, R.layout.dialog_message2);
        TextView tv_text1 = (TextView) dialog.findViewById(R.id.tv_text1);
        TextView tv_text2 = (TextView) dialog.findViewById(R.id.tv_text2);
        TextView tv_text3 = (TextView) dialog.findViewById(R.id.tv_text3);
        TextView tv_text4 = (TextView) dialog.findViewById(R.id.tv_text4);
        TextView tv_btn_upgrade = (TextView) dialog.findViewById(R.id.tv_btn_upgrade);
        if (text1!=null&&text1.length()>0){
            tv_text1.setText(text1);
        }else {
            tv_text1.setVisibility(View.GONE);
        }
        if (text2!=null&&text2.length()>0){
            tv_text2.setText(text2);
        }else {
            tv_text2.setVisibility(View.GONE);
        }
        if (text3!=null&&text3.length()>0){
            tv_text3.setText(text3);
        }else {
            tv_text3.setVisibility(View.GONE);
        }
        if (text4!=null&&text4.length()>0){
            tv_text4.setText(text4);
        }else {
            tv_text4.setVisibility(View.GONE);
        }
        tv_btn_upgrade.setText(upgrade);
        tv_btn_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm(view);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * The window width is the display width in pixels minus dialogWidthDpOffset, subtracted as is
     * with no dp conversion; for example, 1080 - 200 gives 880 pixels. The height keeps the
     * window's default.
     */
    public static Dialog getDialog(Context mContext, int gravity, boolean isCancelable, boolean canceledOnTouchOutside,
                                   int layoutResID, int dialogWidthDpOffset) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(layoutResID, null);

        Dialog dlg_test = new Dialog(mContext, R.style.custom_dialog);
        dlg_test.setCancelable(isCancelable);
        dlg_test.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dlg_test.setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        Window window = dlg_test.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = ((WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth()
                - dialogWidthDpOffset;

        window.setAttributes(lp);

        return dlg_test;
    }
    /**
     * Always centered, with a fixed size of 320 by 458 dp, which DisplayUtil.dip2px converts to
     * pixels for the current screen.
     */
    public static Dialog getDialog2(Context mContext, boolean isCancelable, boolean canceledOnTouchOutside,
                                   int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(layoutResID, null);

        Dialog dlg_test = new Dialog(mContext, R.style.custom_dialog);
        dlg_test.setCancelable(isCancelable);
        dlg_test.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dlg_test.setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        Window window = dlg_test.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.dip2px(mContext,320);
        lp.height = DisplayUtil.dip2px(mContext, 458);
        window.setAttributes(lp);
        return dlg_test;
    }

}
