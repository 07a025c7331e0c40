#!/usr/bin/env python3
"""Writes the custom area's layouts (just the views the code binds) and Java binding classes, in the shape
of tools_ui/gen_bindings.py; for the committed bindings it adds the inflate()/bind() forms the callers use."""
import os, re, sys
sys.path.insert(0, os.path.join(os.path.dirname(__file__), '..', 'tools_ui'))
import gen_bindings as g
P = g.P
g.FQ.update({
 'TabLayout': 'com.google.android.material.tabs.TabLayout', 'ProgressBar': 'android.widget.ProgressBar',
 'ConstraintLayout1v2': P + '.view.ConstraintLayout1v2', 'ConstraintLayout1v2Height': P + '.view.ConstraintLayout1v2Height',
 'ConstraintLayout2v3': P + '.view.ConstraintLayout2v3',
})
A = 'xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto"'
BACK = 'android:src="@drawable/ic_back"'
FILL = 'FILL'   # takes the room left between the views above and below
OVER = 'OVER'   # laid over the FILL view
PICKER = lambda title, apply: [('spaceStatusBar', 'View', ''), ('frameToolbar', 'FrameLayout', ''),
   ('backButton', 'ImageView', BACK), ('tvTitle', 'MyTextView', 'android:text="@string/%s"' % title),
   ('rvView', 'RecyclerView', FILL), ('loadingView', 'CustomLoadingView', OVER), ('layout_no_data', 'include:layout_no_data', OVER),
   ('imgJumpTop', 'ImageView', OVER + ' android:src="@drawable/ic_jump_top"'),
   ('btnApply', 'MyTextView', 'android:gravity="center" android:padding="12dp" android:text="@string/%s"' % apply),
   ('bannerAd', 'include:layout_banner_ads', '')]
# layout: (root, views, committed binding?)
SPECS = {
 'activity_theme_custom': ('ConstraintLayout', [('spaceStatusBar', 'View', ''), ('backButton', 'ImageView', BACK),
   ('tvTitle', 'MyTextView', 'android:text="@string/custom"'), ('btnPreview', 'MyTextView', 'android:padding="8dp" android:text="@string/preview"'),
   ('btnSave', 'MyTextView', 'android:padding="8dp" android:text="@string/save"'),
   ('frameThumb', 'ConstraintLayout1v2Height', FILL), ('image', 'ImageView', OVER + ' android:scaleType="centerCrop"'),
   ('defaultImage', 'ImageView', OVER + ' android:scaleType="centerCrop" android:src="@drawable/img_default_zip"'),
   ('layoutBottomView', 'View', 'android:layout_height="8dp"'),
   ('tabBackground', 'MyTextView', 'android:padding="10dp" android:text="@string/background"'),
   ('tabRow', 'MyTextView', 'android:padding="10dp" android:text="@string/row_style"'),
   ('tabZipper', 'MyTextView', 'android:padding="10dp" android:text="@string/zip_style"'),
   ('tabSound', 'MyTextView', 'android:padding="10dp" android:text="@string/sound_style"'),
   ('bannerAd', 'include:layout_banner_ads', ''), ('frameThemeCustom', 'FrameLayout', 'FRONT')], False),
 'dialog_dont_save_zip_custom': ('FrameLayout', [('constraint', 'ConstraintLayout', 'android:padding="16dp" android:background="#FFFFFF"'),
   ('tvTitle', 'MyTextView', 'android:text="@string/go_back_without_saving"'),
   ('backButton', 'MyTextView', 'android:padding="10dp" android:text="@string/cancel"'),
   ('discard_button', 'MyTextView', 'android:padding="10dp" android:text="@string/discard"')], False),
 'item_custom_zip_style': ('ConstraintLayout1v2', [('image', 'ImageView', FILL + ' android:scaleType="fitCenter"'),
   ('selectedBorder', 'View', OVER + ' android:background="@drawable/bg_pick_item"'),
   ('selectedIcon', 'ImageView', 'ICON android:src="@drawable/ic_tick_gradient"')], False),
 'item_custom_sound_style': ('ConstraintLayout', [('circleProgress', 'ProgressBar', 'PROGRESS'),
   ('song_name', 'TextView', 'android:padding="12dp"'), ('view_pick', 'View', OVER + ' android:background="@drawable/bg_pick_item"'),
   ('ic_tick', 'ImageView', 'ICON android:src="@drawable/ic_tick_gradient"')], False),
 'item_select_photo': ('ConstraintLayout1v2', [('imageThumb', 'ImageView', FILL + ' android:scaleType="centerCrop"'),
   ('selectedBorder', 'View', OVER + ' android:background="@drawable/bg_pick_item"'),
   ('imgTick', 'ImageView', 'ICON android:src="@drawable/ic_tick_gradient"')], False),
 'fragment_select_row_style': ('ConstraintLayout', PICKER('row_style', 'apply_row_style'), True),
 'fragment_select_zip_style': ('ConstraintLayout', PICKER('zip_style', 'apply_zip_style'), True),
 'fragment_select_sound_style': ('ConstraintLayout', PICKER('sound_style', 'apply_sound'), True),
 'fragment_select_background': ('ConstraintLayout', [('spaceStatusBar', 'View', ''), ('frameToolbar', 'FrameLayout', ''),
   ('backButton', 'ImageView', BACK), ('tvTitle', 'MyTextView', 'android:text="@string/background"'),
   ('constraintAddPhoto', 'ConstraintLayout', 'android:padding="8dp"'), ('textViewCustom', 'MyTextView', 'android:text="@string/add_photo"'),
   ('tvDescription', 'MyTextView', 'android:text="@string/choose_your_photo"'), ('tabLayout', 'TabLayout', 'app:tabMode="scrollable"'),
   ('rvView', 'RecyclerView', FILL), ('loadingView', 'CustomLoadingView', OVER), ('layout_no_data', 'include:layout_no_data', OVER),
   ('imgJumpTop', 'ImageView', OVER + ' android:src="@drawable/ic_jump_top"'),
   ('btnApply', 'MyTextView', 'android:gravity="center" android:padding="12dp" android:text="@string/apply_background"'),
   ('bannerAd', 'include:layout_banner_ads', ''), ('frameSelectBackground', 'FrameLayout', 'FRONT')], True),
 'item_custom_background': ('ConstraintLayout1v2', [('image', 'ImageView', FILL + ' android:scaleType="centerCrop"'),
   ('selectedBorder', 'View', OVER + ' android:background="@drawable/bg_pick_item"'),
   ('selectedIcon', 'ImageView', 'ICON android:src="@drawable/ic_tick_gradient"')], True),
 'item_custom_row_style': ('ConstraintLayout2v3', [('image', 'ImageView', FILL + ' android:scaleType="fitCenter"'),
   ('selectedBorder', 'View', OVER + ' android:background="@drawable/bg_pick_item"'),
   ('selectedIcon', 'ImageView', 'ICON android:src="@drawable/ic_tick_gradient"')], True),
 'fragment_select_image_local': ('ConstraintLayout', [('frameToolbar', 'FrameLayout', ''), ('backButton', 'ImageView', BACK),
   ('tvTitle', 'MyTextView', 'android:text="@string/choose_your_photo"'), ('rvData', 'RecyclerView', FILL),
   ('btnApply', 'MyTextView', 'android:gravity="center" android:padding="12dp" android:text="@string/apply_background"')], True),
 'fragment_select_background_behind': ('ConstraintLayout', [('rvView', 'RecyclerView', FILL), ('loadingView', 'CustomLoadingView', OVER),
   ('layout_no_data', 'include:layout_no_data', OVER), ('imgJumpTop', 'ImageView', OVER + ' android:src="@drawable/ic_jump_top"'),
   ('bannerAd', 'include:layout_banner_ads', '')], True),
 'item_custom_background_behind': ('ConstraintLayout1v2', [('backgroundDefault', 'View', OVER + ' android:background="#333333"'),
   ('image', 'ImageView', FILL + ' android:scaleType="centerCrop"'), ('imgGalary', 'ImageView', 'ICON android:src="@drawable/ic_galary"'),
   ('tvNone', 'MyTextView', 'ICON android:text="@string/none"'),
   ('selectedBorder', 'View', OVER + ' android:background="@drawable/bg_pick_item"'),
   ('selectedIcon', 'ImageView', 'ICON android:src="@drawable/ic_tick_gradient"')], True),
 'fragment_preview_custom': ('ConstraintLayout', [('spaceStatusBar', 'View', ''), ('frameToolbar', 'FrameLayout', ''),
   ('backButton', 'ImageView', BACK), ('frameThumb', 'ConstraintLayout1v2Height', FILL),
   ('constraint_sound', 'ConstraintLayout', 'android:padding="8dp"'), ('circleProgress', 'ProgressBar', 'PROGRESS'),
   ('ic_play', 'AppCompatImageView', 'android:src="@drawable/ic_play"'), ('ic_pause', 'AppCompatImageView', 'android:src="@drawable/ic_pause"'),
   ('btnApply', 'MyTextView', 'android:gravity="center" android:padding="12dp" android:text="@string/apply"'),
   ('bannerAd', 'include:layout_banner_ads', '')], True),
 'item_custom_end_list': ('FrameLayout', [], True),
}

def xml(layout, root, views):
    """A vertical stack: FILL takes the room left, OVER views lie on FILL, ICON views in its top-right corner,
    FRONT covers the whole screen (fragment containers)."""
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<%s %s' % (g.FQ[root], A),
           '    android:layout_width="match_parent" android:layout_height="%s">' % (
               'match_parent' if layout.startswith(('activity', 'fragment')) else 'wrap_content')]
    if not views:
        out[-1] = out[-1][:-1] + ' android:layout_height="24dp">'.replace(' android:layout_height', '') if False else out[-1]
    stack = [v for v in views if not any(k in v[2] for k in (OVER, 'ICON', 'FRONT'))]
    fill = next((v[0] for v in views if FILL in v[2]), None)
    cons = root.startswith('ConstraintLayout')
    for vid, typ, extra in views:
        attrs = extra
        for k in (FILL, OVER, 'ICON', 'FRONT', 'PROGRESS'):
            attrs = attrs.replace(k, '')
        attrs = attrs.strip()
        if 'PROGRESS' in extra:
            attrs += ' style="?android:attr/progressBarStyleHorizontal" android:max="100" android:progressDrawable="@drawable/progress_circle"'
        w, h = 'match_parent', 'wrap_content'
        pos = ''
        if cons:
            if vid in [s[0] for s in stack]:
                i = [s[0] for s in stack].index(vid)
                top = 'parent' if i == 0 else '@+id/' + stack[i - 1][0]
                pos = 'app:layout_constraint%s="%s"' % ('Top_toTopOf' if i == 0 else 'Top_toBottomOf', top)
                w = '0dp'
                pos += ' app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"'
                if FILL in extra:
                    h = '0dp'
                    nxt = 'parent' if i == len(stack) - 1 else '@+id/' + stack[i + 1][0]
                    pos += ' app:layout_constraint%s="%s"' % ('Bottom_toBottomOf' if nxt == 'parent' else 'Bottom_toTopOf', nxt)
                    if typ.startswith('ConstraintLayout1v2'):
                        w = 'wrap_content'
                if vid == 'spaceStatusBar':
                    h = '0dp'
            elif 'ICON' in extra:
                w = h = 'wrap_content'
                pos = 'app:layout_constraintTop_toTopOf="parent" app:layout_constraintEnd_toEndOf="parent" android:layout_margin="6dp"'
            elif 'FRONT' in extra:
                w = h = 'match_parent'
            else:
                ref = '@+id/' + fill if fill else 'parent'
                w = h = '0dp'
                pos = ('app:layout_constraintTop_toTopOf="%s" app:layout_constraintBottom_toBottomOf="%s" '
                       'app:layout_constraintStart_toStartOf="%s" app:layout_constraintEnd_toEndOf="%s"') % ((ref,) * 4)
                if typ in ('ImageView', 'CustomLoadingView') and vid in ('imgJumpTop', 'loadingView'):
                    w = h = 'wrap_content'
                    if vid == 'imgJumpTop':
                        pos = 'app:layout_constraintBottom_toBottomOf="%s" app:layout_constraintEnd_toEndOf="%s" android:layout_margin="12dp"' % (ref, ref)
        else:
            if 'FRONT' in extra or OVER in extra:
                w = h = 'match_parent'
        if 'PROGRESS' in extra and cons:
            pass
        if 'android:layout_height' in attrs:
            m = re.search(r'android:layout_height="([^"]+)"', attrs)
            h = m.group(1)
            attrs = attrs.replace(m.group(0), '').strip()
        if typ.startswith('include:'):
            out.append('    <include android:id="@+id/%s" layout="@layout/%s" android:layout_width="%s" android:layout_height="%s" %s />'
                       % (vid, typ[8:], w, h, pos))
        else:
            out.append('    <%s android:id="@+id/%s" android:layout_width="%s" android:layout_height="%s" %s %s />'
                       % (g.FQ[typ], vid, w, h, pos, attrs))
    out.append('</%s>' % g.FQ[root])
    return '\n'.join(re.sub(r' +', ' ', l) if l.startswith('    <') else l for l in out) + '\n'

def add_forms(layout, root, views):
    """Adds inflate(inflater), inflate(inflater, parent, attach) and bind(view) to a committed binding,
    in the order of its constructor's parameters."""
    cls = g.bname(layout)
    path = os.path.join(g.BND, cls + '.java')
    src = open(path).read()
    if 'static %s bind(' % cls in src:
        return
    params = re.search(r'public %s\((.*?)\)\s*\{' % cls, src, re.S).group(1)
    names = [p.split()[-1] for p in params.split(',')][1:]
    byname = {g.camel(v[0]): v for v in views}
    ordered = [byname[n] for n in names]
    gen = g.java(layout, root, ordered)
    body = gen[gen.index('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater) {' % cls):gen.rindex('}')]
    imports = set(re.findall(r'^import ([\w.]+);', gen, re.M)) - set(re.findall(r'^import ([\w.]+);', src, re.M))
    src = src[:src.rindex('}')].rstrip('\n') + '\n\n' + body + '}\n'
    first = src.index('\nimport ')
    src = src[:first + 1] + ''.join('import %s;\n' % i for i in sorted(imports)) + src[first + 1:]
    open(path, 'w').write(src)

if __name__ == '__main__':
    only = set(sys.argv[1:])
    for layout, (root, views, committed) in SPECS.items():
        if only and layout not in only: continue
        open(os.path.join(g.RES, layout + '.xml'), 'w').write(xml(layout, root, views))
        if not views:
            continue
        if committed:
            add_forms(layout, root, views)
        else:
            open(os.path.join(g.BND, g.bname(layout) + '.java'), 'w').write(g.java(layout, root, views))
