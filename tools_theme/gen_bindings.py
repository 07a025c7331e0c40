#!/usr/bin/env python3
"""Writes the theme area's Java binding classes (and the layouts marked 'gen') in the shape of tools_ui/gen_bindings.py."""
import os, sys
sys.path.insert(0, os.path.join(os.path.dirname(__file__), '..', 'tools_ui'))
import gen_bindings as g
P = g.P
g.FQ.update({
 'TabLayout': 'com.google.android.material.tabs.TabLayout',
 'RecyclerViewPager': P + '.view.RecyclerViewPager',
 'CustomLayoutNativeAdBottom': P + '.view.ads.CustomLayoutNativeAdBottom',
})
# layout: (root, views, write the xml too)
SPECS = {
 'layout_no_data': ('LinearLayout', [('btnRetry', 'TextView', 'android:text="@string/retry"')], True),
 'theme_list_item': ('ConstraintLayout', [('imgThumb', 'ImageView', '')], False),
 'activity_theme_list': ('FrameLayout', [('spaceStatusBar', 'View', ''), ('btnBack', 'ImageView', ''), ('txtTitle', 'MyTextView', ''),
   ('tabLayout', 'TabLayout', ''), ('recyclerView', 'RecyclerView', ''), ('loading', 'CustomLoadingView', ''),
   ('imgJumpTop', 'ImageView', ''), ('layoutNoData', 'include:layout_no_data', ''), ('bannerAd', 'include:layout_banner_ads', '')], False),
 'theme_detail_item': ('ConstraintLayout', [('imgThumb', 'ImageView', ''), ('btnPreview', 'TextView', ''), ('btnEdit', 'TextView', ''),
   ('buttonApply', 'MyTextView', '')], False),
 'activity_theme_detail': ('FrameLayout', [('spaceStatusBar', 'View', ''), ('btnBack', 'ImageView', ''), ('recyclerView', 'RecyclerViewPager', ''),
   ('nativeFormat', 'CustomLayoutNativeAdBottom', ''), ('previewFrame', 'FrameLayout', '')], False),
 'activity_theme_apply_success': ('FrameLayout', [('spaceStatusBar', 'View', ''), ('tvTitle', 'MyTextView', ''), ('backButton', 'ImageView', ''),
   ('imageBackground', 'ImageView', ''), ('btnPreview', 'TextView', ''), ('btnDone', 'TextView', ''),
   ('layoutNative', 'CustomLayoutNativeAdBlack', ''), ('previewFrame', 'FrameLayout', '')], False),
 'explain_notification_permission_dialog': ('LinearLayout', [('btnClose', 'ImageView', 'android:src="@drawable/ic_close"'),
   ('btnAgree', 'TextView', 'android:text="@string/allow"')], False),
 'request_permission_dialog': ('FrameLayout', [('constraint', 'ConstraintLayout', ''), ('btnAgree', 'TextView', ''), ('btnClose', 'ImageView', ''),
   ('tvXiaomi', 'TextView', ''), ('tvDescriptionXiaomi', 'TextView', '')], False),
}

if __name__ == '__main__':
    only = set(sys.argv[1:])
    for layout, (root, views, xml) in SPECS.items():
        if only and layout not in only: continue
        if xml:
            open(os.path.join(g.RES, layout + '.xml'), 'w').write(g.xml(layout, root, views))
        open(os.path.join(g.BND, g.bname(layout) + '.java'), 'w').write(g.java(layout, root, views))
