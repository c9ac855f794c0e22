/*
 * Connects PersonalActivity to its layout by looking up its six view fields and wiring four click
 * targets to its onClickListener. tv_birthday is both a field and a click target, while
 * layout_sex, layout_nick and fl_img are only wired for clicks. The one-argument constructor
 * searches from the activity's window decor view. unbind nulls the fields, removes the listeners
 * added here, then calls the base binding.
 */
package com.aldevio.gcsshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldevio.common.BaseActivity_ViewBinding;
import com.aldevio.gcsshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared in unbind, which marks this binding as used up; a second unbind throws.
     */
    private PersonalActivity target;

    /**
     * These views are kept only so unbind can remove the listeners it installed.
     */
    private View tvBirthdayView;
    private View layoutSexView;
    private View layoutNickView;
    private View flImgView;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // The activity's content view must be set before this runs, since lookup starts at the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type.
        target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        // One lookup supplies both the tvBirthday field and the click target, so they are the same
        // view.
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClickListener'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        tvBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        // Used only as a click target; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onClickListener'");
        layoutSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_nick, "method 'onClickListener'");
        layoutNickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_img, "method 'onClickListener'");
        flImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserPic = null;
        target.img = null;
        target.tvAccount = null;
        target.tvNickname = null;
        target.tvSex = null;
        target.tvBirthday = null;

        // The listeners hold the activity, so they are detached to release it.
        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;
        layoutSexView.setOnClickListener(null);
        layoutSexView = null;
        layoutNickView.setOnClickListener(null);
        layoutNickView = null;
        flImgView.setOnClickListener(null);
        flImgView = null;

        // The base binding is unbound after this class has cleared its own part.
        super.unbind();
    }
}
