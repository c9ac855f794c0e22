/*
 * Builds a bottom sheet in code on each show() call: a white list of the strings given to
 * setItems, then a separate 「取消」 row under a grey gap. Both setters return this so calls can be
 * chained, and they must run before show(), because show() reads items and the listener into the
 * adapter, the list height and the tap handler. A tap on a row closes the dialog first and then
 * passes the same parent, view, position and id on to the caller's listener.
 */
package com.aldevio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldevio.toolslibrary.RxDisplayUtils;

import java.util.List;

/**
 * A list of options popping up from the bottom: a tap on one calls OnItemClickListener and closes;
 * 「取消」 just closes.
 */
public class BottomMenuList {

    private final Context context;
    private List<String> items;
    private AdapterView.OnItemClickListener onMenuItemClickListener;

    public BottomMenuList(Context context) {
        this.context = context;
    }

    public BottomMenuList setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public BottomMenuList setOnMenuItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One 48dp row height is used to size the list and the cancel row and to work out the gap
        // between them.
        int itemHeight = RxDisplayUtils.dp2px(context, 48);

        // The grey root shows through only where the white children leave room, which is the
        // cancel row's top margin, so the gap reads as a separator strip.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // The platform simple_list_item_1 layout's root is a TextView, so the cast in getView
        // holds; the override only centres the text and recolours it.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#333333"));
                return textView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the listener runs, so whatever the listener opens
                // appears after the sheet is gone.
                dialog.dismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        // The list height is capped at half the screen height, for example with 3 items at 144 px
        // per row it is 432 px, while 20 rows (2880 px) on a 1920 px screen are capped at 960 px
        // and the list scrolls; a null list gives height 0.
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        int listHeight = items == null ? 0 : Math.min(maxHeight, items.size() * itemHeight);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight));

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        // The gap is a sixth of a row, for example 144 / 6 = 24 px.
        cancelParams.topMargin = itemHeight / 6;
        root.addView(cancel, cancelParams);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background removes the dialog's default frame, and MATCH_PARENT
            // width with bottom gravity pins the sheet edge to edge at the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
