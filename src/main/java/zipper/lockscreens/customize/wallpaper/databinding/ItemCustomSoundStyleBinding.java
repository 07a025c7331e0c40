/*
 * Provides typed access to the item_custom_sound_style layout: a ConstraintLayout root holding a
 * ProgressBar, a song-name TextView, a plain View and a tick ImageView. Each inflate overload
 * hands its tree to bind. Bind looks up the four ids in order and, if all are found, builds the
 * binding through the private constructor. Fields are final, so each binding refers to exactly one
 * inflated tree.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class ItemCustomSoundStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final TextView songName;

  /**
   * Declared as plain View, so any view class carrying the view_pick id is accepted.
   */
  @NonNull
  public final View viewPick;

  @NonNull
  public final ImageView icTick;

  /**
   * Private; bind is the only caller and passes only non-null views it has found.
   */
  private ItemCustomSoundStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar circleProgress, @NonNull TextView songName, @NonNull View viewPick, @NonNull ImageView icTick) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.songName = songName;
    this.viewPick = viewPick;
    this.icTick = icTick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSoundStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has only the layout params written in its layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSoundStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling the three-argument form with a parent and false gives the root that parent's layout
    // params without attaching it. Passing true instead calls addView, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_custom_sound_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSoundStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run circleProgress, song_name, view_pick, ic_tick, and the first absent id ends
      // the search with id still holding it.
      id = R.id.circleProgress;
      ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }
      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }
      id = R.id.view_pick;
      View viewPick = ViewBindings.findChildViewById(rootView, id);
      if (viewPick == null) {
        break missingId;
      }
      id = R.id.ic_tick;
      ImageView icTick = ViewBindings.findChildViewById(rootView, id);
      if (icTick == null) {
        break missingId;
      }

      // All four views exist here. The root must be a ConstraintLayout for the cast.
      return new ItemCustomSoundStyleBinding((ConstraintLayout) rootView, circleProgress, songName, viewPick, icTick);
    }
    // Example: if song_name is missing, the message names song_name, and view_pick and ic_tick are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
