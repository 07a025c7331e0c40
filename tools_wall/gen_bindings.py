#!/usr/bin/env python3
"""Writes the wall area's layouts (just the views the code binds) and their Java binding classes,
with tools_ui/gen_bindings.py's binding writer."""
import os, sys, importlib.util
HERE = os.path.dirname(os.path.abspath(__file__))
spec = importlib.util.spec_from_file_location('gb', os.path.join(HERE, '..', 'tools_ui', 'gen_bindings.py'))
gb = importlib.util.module_from_spec(spec); spec.loader.exec_module(gb)
P = gb.P
gb.FQ.update({
 'TabLayout':'com.google.android.material.tabs.TabLayout','PlayerView':'androidx.media3.ui.PlayerView',
 'RecyclerViewPager':P+'.view.RecyclerViewPager','CustomLayoutNativeAdBottom':P+'.view.ads.CustomLayoutNativeAdBottom',
})
MP = 'android:layout_width="match_parent" android:layout_height="match_parent"'
WC = 'android:layout_width="wrap_content" android:layout_height="wrap_content"'
# layout: (root, root attrs, [(id, type, attrs)]); attrs hold the size; type 'include:layout_x' for <include>
SPECS = {
 'layout_no_data': ('LinearLayout', 'android:layout_width="match_parent" android:layout_height="match_parent" android:gravity="center" android:visibility="gone"', [
   ('btn_retry','TextView', WC + ' android:padding="12dp" android:text="@string/retry"')]),
 'activity_wallpaper_list': ('FrameLayout', MP, [
   ('main_column','LinearLayout:', MP + ' android:orientation="vertical"'),
   ('spaceStatusBar','View','android:layout_width="match_parent" android:layout_height="0dp"'),
   ('btnBack','ImageView', WC + ' android:padding="12dp" android:src="@drawable/ic_back"'),
   ('txtTitle','TextView', WC + ' android:text="@string/wallpapers"'),
   ('tabLayout','TabLayout','android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone" app:tabMode="scrollable"'),
   ('recyclerView','RecyclerView','android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"'),
   ('bannerAd','include:layout_banner_ads','android:layout_width="match_parent" android:layout_height="wrap_content"'),
   ('/main_column','',''),
   ('layout_no_data','include:layout_no_data', MP),
   ('loading','CustomLoadingView','android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center"'),
   ('imgJumpTop','ImageView', WC + ' android:layout_gravity="bottom|end" android:layout_margin="16dp" android:src="@drawable/ic_jump_top" android:visibility="gone"')]),
 'wallpaper_list_item': ('FrameLayout', 'android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="4dp" android:clickable="true"', [
   ('imgThumb','ImageView','android:layout_width="match_parent" android:layout_height="240dp" android:scaleType="centerCrop"'),
   ('imageVideoType','ImageView', WC + ' android:layout_gravity="top|end" android:layout_margin="8dp" android:src="@drawable/ic_live_wallpaper" android:visibility="gone"')]),
 'activity_wallpaper_detail': ('LinearLayout', MP + ' android:orientation="vertical"', [
   ('spaceStatusBar','View','android:layout_width="match_parent" android:layout_height="0dp"'),
   ('btnBack','ImageView', WC + ' android:padding="12dp" android:src="@drawable/ic_back"'),
   ('recyclerView','RecyclerViewPager','android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"'),
   ('nativeFormat','CustomLayoutNativeAdBottom','android:layout_width="match_parent" android:layout_height="wrap_content"')]),
 'wall_detail_item': ('FrameLayout', 'android:layout_width="match_parent" android:layout_height="match_parent" android:layout_marginStart="8dp" android:layout_marginEnd="8dp" android:clickable="true" android:transitionName="wallpaper_detail"', [
   ('imgThumb','ImageView', MP + ' android:scaleType="centerCrop"'),
   ('playerView','PlayerView', MP + ' android:alpha="0" android:visibility="gone" app:use_controller="false" app:resize_mode="zoom"'),
   ('imageVideoType','ImageView', WC + ' android:layout_gravity="top|end" android:layout_margin="12dp" android:src="@drawable/ic_live_wallpaper" android:visibility="gone"'),
   ('btnPreview','ImageView', WC + ' android:layout_gravity="top|start" android:layout_margin="12dp" android:src="@drawable/ic_eye"'),
   ('buttonDownload','TextView', WC + ' android:layout_gravity="bottom|center_horizontal" android:layout_margin="16dp" android:paddingLeft="24dp" android:paddingRight="24dp" android:paddingTop="10dp" android:paddingBottom="10dp" android:background="@drawable/bg_btn_down_set_detail" android:textColor="#FFFFFF" android:text="@string/download"'),
   ('buttonSetting','TextView', WC + ' android:layout_gravity="bottom|center_horizontal" android:layout_margin="16dp" android:paddingLeft="24dp" android:paddingRight="24dp" android:paddingTop="10dp" android:paddingBottom="10dp" android:background="@drawable/bg_btn_down_set_detail" android:textColor="#FFFFFF" android:text="@string/apply_wallpaper" android:visibility="invisible"')]),
 'dialog_setting_wallpaper': ('LinearLayout', 'android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="16dp" android:background="@drawable/bg_bottom_sheet"', [
   ('title','TextView:', WC + ' android:text="@string/title_set_wallpaper"'),
   ('icClose','ImageView', WC + ' android:layout_gravity="end" android:src="@drawable/ic_close"'),
   ('tvSetHome','TextView','android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="12dp" android:clickable="true" android:text="@string/title_set_wallpaper_home"'),
   ('tvSetZipper','TextView','android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="12dp" android:clickable="true" android:text="@string/title_set_wallpaper_zip_lock"')]),
 'read_write_permission_dialog': ('FrameLayout', MP, [
   ('layoutRoot','FrameLayout', MP + ' android:background="@drawable/bg_dim_background"'),
   ('layoutContent','LinearLayout', 'android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_gravity="center" android:layout_margin="24dp" android:orientation="vertical" android:padding="16dp" android:background="#FFFFFF"'),
   ('tvDescription','TextView', 'android:layout_width="match_parent" android:layout_height="wrap_content" android:text="@string/description_request_permission_storage"'),
   ('btnAgree','TextView', WC + ' android:padding="12dp" android:text="@string/agree"'),
   ('btnDisagree','TextView', WC + ' android:padding="12dp" android:text="@string/disagree"'),
   ('/layoutContent','',''), ('/layoutRoot','','')]),
 'activity_preview_wallpaper': ('FrameLayout', MP + ' android:clickable="true" android:background="#000000"', [
   ('imgLoading','ImageView', MP + ' android:scaleType="centerCrop"'),
   ('wallPreview','ImageView', MP + ' android:scaleType="centerCrop" android:alpha="0"'),
   ('playerView','PlayerView', MP + ' android:alpha="0" android:visibility="gone" app:use_controller="false" app:resize_mode="zoom"'),
   ('dimView','View', MP + ' android:alpha="0" android:background="@drawable/bg_dim_background"'),
   ('layoutHome','LinearLayout', MP + ' android:orientation="vertical" android:gravity="center_horizontal" android:alpha="0"'),
   ('txtDateHome','TextView', WC + ' android:layout_marginTop="96dp" android:textColor="#FFFFFF"'),
   ('iconHome','ImageView:', WC + ' android:src="@drawable/ic_home_preview"'),
   ('/layoutHome','',''),
   ('layoutLock','LinearLayout', MP + ' android:orientation="vertical" android:gravity="center_horizontal" android:alpha="0" android:visibility="gone"'),
   ('txtTime','TextView', WC + ' android:layout_marginTop="96dp" android:textSize="56sp" android:textColor="#FFFFFF"'),
   ('txtDateLock','TextView', WC + ' android:textColor="#FFFFFF"'),
   ('iconLock','ImageView:', WC + ' android:src="@drawable/ic_lock_preview"'),
   ('/layoutLock','',''),
   ('topBar','LinearLayout:', 'android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical"'),
   ('spaceStatusBar','View','android:layout_width="match_parent" android:layout_height="0dp"'),
   ('bar','LinearLayout:', 'android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical"'),
   ('imgBack','ImageView', WC + ' android:padding="12dp" android:src="@drawable/ic_back" android:visibility="invisible"'),
   ('gap','View:', 'android:layout_width="0dp" android:layout_height="1dp" android:layout_weight="1"'),
   ('btnSwitch','SwitchCompat', WC + ' android:layout_margin="12dp" android:visibility="invisible" android:thumb="@drawable/thumb_switch_preview" app:track="@drawable/bg_track_switch_preview"'),
   ('/bar','',''), ('/topBar','',''),
   ('loading','CustomLoadingView', WC + ' android:layout_gravity="center"')]),
 'activity_download_success': ('LinearLayout', MP + ' android:orientation="vertical" android:gravity="center_horizontal"', [
   ('spaceStatusBar','View','android:layout_width="match_parent" android:layout_height="0dp"'),
   ('bar','LinearLayout:', 'android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical"'),
   ('btnBack','ImageView', WC + ' android:padding="12dp" android:src="@drawable/ic_back"'),
   ('tvTitle','TextView', WC + ' android:text="@string/wallpaper_is_saved"'),
   ('/bar','',''),
   ('imgDownloaded','ImageView','android:layout_width="180dp" android:layout_height="320dp" android:layout_marginTop="24dp" android:scaleType="centerCrop"'),
   ('btnDone','TextView', WC + ' android:layout_margin="16dp" android:paddingLeft="32dp" android:paddingRight="32dp" android:paddingTop="10dp" android:paddingBottom="10dp" android:background="@drawable/bg_btn_down_set_detail" android:textColor="#FFFFFF" android:text="@string/done"'),
   ('layoutNative','CustomLayoutNativeAdBlack','android:layout_width="match_parent" android:layout_height="wrap_content"')]),
}

def xml(layout, root, rattrs, views):
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<%s xmlns:android="http://schemas.android.com/apk/res/android"' % gb.FQ[root],
           '    xmlns:app="http://schemas.android.com/apk/res-auto"',
           '    %s>' % rattrs]
    depth = 1
    for vid, typ, attrs in views:
        ind = '    ' * depth
        if vid.startswith('/'):
            depth -= 1
            out.append('    ' * depth + '</%s>' % opened.pop())
        elif typ.startswith('include:'):
            out.append(ind + '<include android:id="@+id/%s" layout="@layout/%s" %s />' % (vid, typ[8:], attrs))
        else:
            t = typ.rstrip(':')
            container = any(v[0] == '/' + vid for v in views)
            idattr = '' if typ.endswith(':') else 'android:id="@+id/%s" ' % vid
            out.append(ind + '<%s %s%s%s>' % (gb.FQ[t], idattr, attrs, '' if container else ' /'))
            if container:
                opened.append(gb.FQ[t]); depth += 1
    out.append('</%s>' % gb.FQ[root])
    return '\n'.join(out) + '\n'
opened = []

if __name__ == '__main__':
    only = set(sys.argv[1:])
    for layout, (root, rattrs, views) in SPECS.items():
        if only and layout not in only: continue
        open(os.path.join(gb.RES, layout + '.xml'), 'w').write(xml(layout, root, rattrs, views))
        # 'Type:' views are layout only; '/x' closes container x
        bound = [(v, t, '') for v, t, _ in views if not v.startswith('/') and not t.endswith(':')]
        open(os.path.join(gb.BND, gb.bname(layout) + '.java'), 'w').write(gb.java(layout, root, bound))
