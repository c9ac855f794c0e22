/*
 * Clickable text span that colours its text with R.color.m_cs2 and no underline. When tapped, it
 * opens an XiyiDialog with the span's index as "type" and its id as "id". The constructor's
 * context must be an AppCompatActivity, because onClick casts it to reach the support fragment
 * manager.
 */
package com.aldevio.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.aldevio.gcsshop.R;
import com.aldevio.view.XiyiDialog;

public class MyClickSpan extends ClickableSpan {
    private Context context;
    private int index;
    private String id;

    public MyClickSpan(Context context, int index, String id) {
        this.id = "";
        this.index = index;
        this.id = id;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super first applies the default link colour and underline, and these two calls then
        // override both.
        ds.setColor(context.getResources().getColor(R.color.m_cs2));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

        XiyiDialog xiyiDialog = new XiyiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", index + "");
        bundle.putString("id", id);
        xiyiDialog.setArguments(bundle);
        xiyiDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "login");
    }

    public interface SexClickLister {
        void selectType(XiyiDialog xiyiDialog);
    }

    private SexClickLister sexClickLister;

    public void setSexClickLister(SexClickLister sexClickLister) {
        this.sexClickLister = sexClickLister;
    }
}
