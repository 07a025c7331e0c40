#!/usr/bin/env python3
"""Writes the ui area's layouts (just the views the code binds) and their Java binding classes."""
import os, re
ROOT = os.path.join(os.path.dirname(__file__), '..')
RES = os.path.join(ROOT, 'src/main/res/layout')
BND = os.path.join(ROOT, 'src/main/java/zipper/lockscreens/customize/wallpaper/databinding')
P = 'zipper.lockscreens.customize.wallpaper'
FQ = {
 'View':'android.view.View','FrameLayout':'android.widget.FrameLayout','LinearLayout':'android.widget.LinearLayout',
 'ImageView':'android.widget.ImageView','TextView':'android.widget.TextView','EditText':'android.widget.EditText',
 'RadioGroup':'android.widget.RadioGroup','RadioButton':'android.widget.RadioButton',
 'ConstraintLayout':'androidx.constraintlayout.widget.ConstraintLayout','RecyclerView':'androidx.recyclerview.widget.RecyclerView',
 'ViewPager2':'androidx.viewpager2.widget.ViewPager2','SwitchCompat':'androidx.appcompat.widget.SwitchCompat',
 'AppCompatImageView':'androidx.appcompat.widget.AppCompatImageView','LottieAnimationView':'com.airbnb.lottie.LottieAnimationView',
 'MyTextView':P+'.view.MyTextView','CustomLoadingView':P+'.view.CustomLoadingView','DotIndicatorView':P+'.view.DotIndicatorView',
 'CustomLayoutNativeAdHome':P+'.view.ads.CustomLayoutNativeAdHome','CustomLayoutNativeAdBlack':P+'.view.ads.CustomLayoutNativeAdBlack',
 'CustomLayoutNativeAdBlue':P+'.view.ads.CustomLayoutNativeAdBlue','CustomLayoutNativeAdFull':P+'.view.ads.CustomLayoutNativeAdFull',
}
# layout: (Binding, rootType, [(id, type, extra xml attrs)]); type 'include:layout_x' for <include>
W = 'android:layout_width="match_parent" android:layout_height="wrap_content"'
SPECS = {
 'activity_main': ('FrameLayout', [('frame_main','FrameLayout','')]),
 'fragment_home': ('LinearLayout', [
   ('spaceStatusBar','View',''),('btnMenu','ImageView','android:src="@drawable/ic_left_menu"'),
   ('txtTitle','TextView','android:text="@string/app_name"'),('imgNotify','ImageView','android:src="@drawable/ic_notify_top_bar"'),
   ('numberUnRead','TextView','android:background="@drawable/bg_number_unread_topbar"'),
   ('btnZipTheme','LinearLayout','android:background="@drawable/bg_btn_zip_theme"'),('btnWallpaper','LinearLayout','android:background="@drawable/bg_btn_wallpaper"'),
   ('btnMyZip','LinearLayout','android:background="@drawable/bg_btn_my_zip"'),('btnCustom','LinearLayout','android:background="@drawable/bg_btn_custom"'),
   ('imgBackground','ImageView','android:src="@drawable/img_background"'),('imgRow','ImageView','android:src="@drawable/img_row"'),
   ('imgZipper','ImageView','android:src="@drawable/img_zipper"'),('imgSound','ImageView','android:src="@drawable/img_sound"'),
   ('nativeFormat','CustomLayoutNativeAdHome',''),('bannerAd','include:layout_banner_ads','')]),
 'fragment_menu': ('LinearLayout', [('txtSetting','TextView','android:text="@string/settings"'),
   ('btnShare','TextView','android:text="@string/share_app"'),('btnPrivacy','TextView','android:text="@string/privacy_policy"'),
   ('btnSupport','TextView','android:text="@string/support"'),('btnSwitch','SwitchCompat','android:text="@string/turn_on_zip"')]),
 'activity_policy': ('LinearLayout', [('spaceStatusBar','View',''),('btnBack','ImageView','android:src="@drawable/ic_back"'),
   ('txtTitle','TextView','android:text="@string/privacy_policy"'),('loading','CustomLoadingView',''),('frameWeb','FrameLayout','')]),
 'fragment_splash': ('FrameLayout', [('bannerAd','include:layout_banner_ads',''),('loading','LottieAnimationView','app:lottie_rawRes="@raw/loading_splash" app:lottie_loop="true"'),
   ('logo','ImageView','android:src="@drawable/icon_app"'),('tvContent','MyTextView',''),('tvTitle','MyTextView','')]),
 'fragment_language': ('LinearLayout', [('spaceStatusBar','View',''),('tvTitle','TextView','android:text="@string/language"'),
   ('imgTick','ImageView','android:src="@drawable/ic_tick_gradient"'),('rcvLanguage','RecyclerView','android:layout_weight="1"'),
   ('nativeLFO1','CustomLayoutNativeAdBlack',''),('nativeLFO2','CustomLayoutNativeAdBlue','')]),
 'item_language': ('LinearLayout', [('imgFlag','ImageView',''),('txtCountryName','TextView',''),('selectedItem','ImageView','android:src="@drawable/ic_tick_primary"')]),
 'fragment_intro': ('FrameLayout', [('viewPager','ViewPager2',''),('dotIndicator','DotIndicatorView','')]),
 'fragment_intro_1': ('LinearLayout', [('img','ImageView','android:src="@drawable/img_intro_one"'),('tvStep','TextView','android:text="@string/step_1_of_5"'),
   ('tv_title_1','TextView','android:text="@string/hey_there"'),('txt_intro','TextView','android:text="@string/secure_your_world"'),
   ('tvNext','TextView','android:text="@string/next"'),('nativeAd','CustomLayoutNativeAdBlack','')]),
 'fragment_intro_2': ('LinearLayout', [('img','ImageView','android:src="@drawable/img_intro_two"'),('tvStep','TextView','android:text="@string/step_2_of_5"'),
   ('tv_title_1','TextView','android:text="@string/make_your_phone_stand_out"'),('txt_intro','TextView','android:text="@string/unlock_a_world_of_features"'),
   ('tvNext','TextView','android:text="@string/next"')]),
 'fragment_intro_3': ('LinearLayout', [('img','ImageView','android:src="@drawable/img_intro_three"'),('tvStep','TextView','android:text="@string/step_3_of_5"'),
   ('tv_title_1','TextView','android:text="@string/be_creative_and_explore_more"'),('txt_intro','TextView','android:text="@string/it_as_easy_as"'),
   ('tvNext','TextView','android:text="@string/next"')]),
 'fragment_intro_4': ('LinearLayout', [('img','ImageView','android:src="@drawable/img_intro_four"'),('tvStep','TextView','android:text="@string/step_4_of_5"'),
   ('tv_title_1','TextView','android:text="@string/unlimited_wallpapers"'),('tvNext','TextView','android:text="@string/next"'),('nativeAd','CustomLayoutNativeAdBlue','')]),
 'fragment_native_full_1': ('FrameLayout', [('nativeFull','CustomLayoutNativeAdFull',''),('buttonSkip','TextView','android:text="@string/next"')]),
 'fragment_native_full_2': ('FrameLayout', [('nativeFull','CustomLayoutNativeAdFull',''),('buttonSkip','TextView','android:text="@string/next"')]),
 'fragment_ask_age': ('LinearLayout', [('tvStep','TextView','android:text="@string/step_5_of_5"'),('tvTitle','TextView','android:text="@string/my_age"'),
   ('radioGroup','RadioGroup:rdo_under_18/under_18,rdo_18_24/eighteen_to_24,rdo_25_34/twenty_five_to_34,rdo_35_44/thirty_five_to_44,rdo_over_45/over_forty_five',''),
   ('btnDone','TextView','android:text="@string/done"')]),
 'load_more_item': ('FrameLayout', [('footer_load_more','LottieAnimationView','app:lottie_rawRes="@raw/icon_load_more" app:lottie_loop="true"')]),
 'loading_fullscreen_dialog': ('FrameLayout', [('constraint','ConstraintLayout',''),('loading','LottieAnimationView','app:lottie_rawRes="@raw/loading_data" app:lottie_loop="true"'),
   ('textLoading','TextView','')]),
 'no_internet_dialog': ('FrameLayout', [('layoutContent','LinearLayout',''),('imgNoInternet','ImageView','android:src="@drawable/ic_no_internet"'),
   ('tvTitle','TextView','android:text="@string/no_internet"'),
   ('btnOpenSettings','TextView','android:text="@string/view_network_settings"'),('btnOpenMyZip','TextView','android:text="@string/back_to_my_zip"')]),
 'dialog_show_request_reward': ('LinearLayout', [('icClose','ImageView','android:src="@drawable/ic_close"'),('tvTitle','TextView',''),('tvDescription','TextView',''),
   ('btnWatchAd','TextView','android:text="@string/watch_ads"')]),
 'dialog_star_rating': ('LinearLayout', [('tvTitleRate','TextView',''),('imgNotLike','ImageView','android:src="@drawable/ic_rate_not_like"'),
   ('imgLike','ImageView','android:src="@drawable/ic_rate_like"'),('tvLater','TextView','android:text="@string/msg_maybe_later"')]),
 'dialog_thank_you': ('LinearLayout', [('tvTitle','TextView','android:text="@string/msg_title_thankyou"'),('btnConfirm','TextView','android:text="@string/ok"')]),
 'dialog_feedback': ('LinearLayout', [('bgUnable','View','')] + [x for i,n in enumerate(['One','Two','Three','Four','Five']) for x in
   [('btnOption'+n,'LinearLayout',''),('checkbox'+n,'AppCompatImageView','android:src="@drawable/ic_circle_empty_gray"'),
    ('content'+n,'TextView','android:text="@string/%s"' % ['msg_not_setting_wallpaper','too_long_to_load_wallpaper','it_is_hard_to_use','msg_not_find_favorite_wallpaper','translation_is_not_good'][i])]]
   + [('inputFeedback','EditText',''),('inputEmail','EditText','android:hint="@string/msg_your_email"'),('btnNotNow','TextView','android:text="@string/not_now"'),('btnConfirm','TextView','android:text="@string/submit"')]),
}
NESTED = {('dialog_feedback','checkbox'):'btnOption', ('dialog_feedback','content'):'btnOption'}

def camel(i):
    parts = i.split('_')
    return parts[0] + ''.join(p[:1].upper()+p[1:] for p in parts[1:])

def bname(layout):
    return ''.join(p[:1].upper()+p[1:] for p in layout.split('_')) + 'Binding'

def xml(layout, root, views):
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<%s xmlns:android="http://schemas.android.com/apk/res/android"' % FQ[root],
           '    xmlns:app="http://schemas.android.com/apk/res-auto"',
           '    android:layout_width="match_parent" android:layout_height="%s"%s>' % (
               'match_parent' if layout.startswith(('activity','fragment')) else 'wrap_content',
               ' android:orientation="vertical"' if root == 'LinearLayout' else '')]
    i = 0
    while i < len(views):
        vid, typ, extra = views[i]
        if typ.startswith('include:'):
            out.append('    <include android:id="@+id/%s" layout="@layout/%s" %s />' % (vid, typ[8:], W))
        elif typ.startswith('RadioGroup:'):
            out.append('    <RadioGroup android:id="@+id/%s" %s android:orientation="vertical">' % (vid, W))
            for item in typ[11:].split(','):
                rid, s = item.split('/')
                out.append('        <RadioButton android:id="@+id/%s" %s android:text="@string/%s" />' % (rid, W, s))
            out.append('    </RadioGroup>')
        elif typ == 'LinearLayout' and i + 1 < len(views) and views[i+1][0].startswith(('checkbox','content')):
            out.append('    <LinearLayout android:id="@+id/%s" %s android:orientation="horizontal">' % (vid, W))
            while i + 1 < len(views) and views[i+1][0].startswith(('checkbox','content')):
                i += 1
                cid, ct, ce = views[i]
                out.append('        <%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content" %s />' % (FQ[ct], cid, ce))
            out.append('    </LinearLayout>')
        else:
            h = 'android:layout_height="0dp"' if 'layout_weight' in extra else 'android:layout_height="%s"' % ('0dp' if vid=='spaceStatusBar' else ('match_parent' if typ in ('FrameLayout','ViewPager2','CustomLayoutNativeAdFull') and root=='FrameLayout' else 'wrap_content'))
            out.append('    <%s android:id="@+id/%s" android:layout_width="match_parent" %s %s />' % (FQ[typ], vid, h, extra))
        i += 1
    out.append('</%s>' % FQ[root])
    return '\n'.join(out) + '\n'

def java(layout, root, views):
    cls = bname(layout)
    fields = []
    for vid, typ, _ in views:
        if typ.startswith('include:'):
            fields.append((camel(vid), bname(typ[8:]), vid, True))
        elif typ.startswith('RadioGroup:'):
            fields.append((camel(vid), 'RadioGroup', vid, False))
            for item in typ[11:].split(','):
                rid = item.split('/')[0]
                fields.append((camel(rid), 'RadioButton', rid, False))
        else:
            fields.append((camel(vid), typ, vid, False))
    imports = {'android.view.LayoutInflater','android.view.View','android.view.ViewGroup','androidx.annotation.NonNull',
               'androidx.annotation.Nullable','androidx.viewbinding.ViewBinding','androidx.viewbinding.ViewBindings',
               'java.lang.NullPointerException','java.lang.Override','java.lang.String', P+'.R', FQ[root]}
    for n, t, _, inc in fields:
        if not inc: imports.add(FQ[t])
    L = ['package %s.databinding;' % P, '']
    L += ['import %s;' % x for x in sorted(imports)]
    L += ['', 'public final class %s implements ViewBinding {' % cls, '  @NonNull', '  public final %s rootView;' % root, '']
    for n, t, _, _ in fields:
        L += ['  @NonNull', '  public final %s %s;' % (t, n), '']
    params = ', '.join(['@NonNull %s rootView' % root] + ['@NonNull %s %s' % (t, n) for n, t, _, _ in fields])
    L += ['  private %s(%s) {' % (cls, params), '    this.rootView = rootView;']
    L += ['    this.%s = %s;' % (n, n) for n, _, _, _ in fields]
    L += ['  }', '', '  @Override', '  @NonNull', '  public %s getRoot() {' % root, '    return rootView;', '  }', '',
          '  @NonNull', '  public static %s inflate(@NonNull LayoutInflater inflater) {' % cls,
          '    return inflate(inflater, null, false);', '  }', '',
          '  @NonNull', '  public static %s inflate(@NonNull LayoutInflater inflater,' % cls,
          '      @Nullable ViewGroup parent, boolean attachToParent) {',
          '    View root = inflater.inflate(R.layout.%s, parent, false);' % layout,
          '    if (attachToParent) {', '      parent.addView(root);', '    }', '    return bind(root);', '  }', '',
          '  @NonNull', '  public static %s bind(@NonNull View rootView) {' % cls,
          '    // The body of this method is generated in a way you would not otherwise write.',
          '    // This is done to optimize the compiled bytecode for size and performance.',
          '    int id;', '    missingId: {']
    for n, t, vid, inc in fields:
        L += ['      id = R.id.%s;' % vid]
        if inc:
            L += ['      View %s = ViewBindings.findChildViewById(rootView, id);' % n,
                  '      if (%s == null) {' % n, '        break missingId;', '      }',
                  '      %s binding_%s = %s.bind(%s);' % (t, n, t, n)]
        else:
            L += ['      %s %s = ViewBindings.findChildViewById(rootView, id);' % (t, n),
                  '      if (%s == null) {' % n, '        break missingId;', '      }']
    args = ', '.join(['(%s) rootView' % root] + [('binding_' + n) if inc else n for n, _, _, inc in fields])
    L += ['', '      return new %s(%s);' % (cls, args), '    }',
          '    String missingId = rootView.getResources().getResourceName(id);',
          '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));', '  }', '}']
    return '\n'.join(L) + '\n'

if __name__ == '__main__':
    import sys
    only = set(sys.argv[1:])
    os.makedirs(RES, exist_ok=True)
    for layout, (root, views) in SPECS.items():
        if only and layout not in only: continue
        open(os.path.join(RES, layout + '.xml'), 'w').write(xml(layout, root, views))
        if layout == 'fragment_splash':
            continue  # committed binding; its inflate forms are added by hand
        open(os.path.join(BND, bname(layout) + '.java'), 'w').write(java(layout, root, views))
