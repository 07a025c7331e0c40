/*
 * Binds the fragment_ask_age layout: a step label, a title, a RadioGroup, five RadioButtons named
 * for age brackets and a done text view, all under a LinearLayout root. inflate creates the tree
 * and passes it to bind. bind finds all nine children by id, in field order, and returns the
 * binding only when every one is present.
 */
package zipper.lockscreens.customize.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import zipper.lockscreens.customize.wallpaper.R;

public final class FragmentAskAgeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Field names drop the underscores of the layout ids: rdoUnder18 comes from R.id.rdo_under_18
   * and rdo1824 from R.id.rdo_18_24.
   */
  @NonNull
  public final RadioButton rdoUnder18;

  @NonNull
  public final RadioButton rdo1824;

  @NonNull
  public final RadioButton rdo2534;

  @NonNull
  public final RadioButton rdo3544;

  @NonNull
  public final RadioButton rdoOver45;

  @NonNull
  public final TextView btnDone;

  private FragmentAskAgeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStep, @NonNull TextView tvTitle, @NonNull RadioGroup radioGroup, @NonNull RadioButton rdoUnder18, @NonNull RadioButton rdo1824, @NonNull RadioButton rdo2534, @NonNull RadioButton rdo3544, @NonNull RadioButton rdoOver45, @NonNull TextView btnDone) {
    this.rootView = rootView;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
    this.radioGroup = radioGroup;
    this.rdoUnder18 = rdoUnder18;
    this.rdo1824 = rdo1824;
    this.rdo2534 = rdo2534;
    this.rdo3544 = rdo3544;
    this.rdoOver45 = rdoOver45;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAskAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAskAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false, then calls addView if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ask_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAskAgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The RadioGroup and each button are looked up from the root rather than from one another.
      // The fields therefore do not depend on how the buttons are nested in the layout.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.rdo_under_18;
      RadioButton rdoUnder18 = ViewBindings.findChildViewById(rootView, id);
      if (rdoUnder18 == null) {
        break missingId;
      }
      id = R.id.rdo_18_24;
      RadioButton rdo1824 = ViewBindings.findChildViewById(rootView, id);
      if (rdo1824 == null) {
        break missingId;
      }
      id = R.id.rdo_25_34;
      RadioButton rdo2534 = ViewBindings.findChildViewById(rootView, id);
      if (rdo2534 == null) {
        break missingId;
      }
      id = R.id.rdo_35_44;
      RadioButton rdo3544 = ViewBindings.findChildViewById(rootView, id);
      if (rdo3544 == null) {
        break missingId;
      }
      // Suppose only rdo_over_45 is missing. The seven lookups before it succeed, id is left as
      // R.id.rdo_over_45, and the exception message ends with that id's resource name.
      id = R.id.rdo_over_45;
      RadioButton rdoOver45 = ViewBindings.findChildViewById(rootView, id);
      if (rdoOver45 == null) {
        break missingId;
      }
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // All nine children are non-null here, and the root is cast to LinearLayout without a check.
      return new FragmentAskAgeBinding((LinearLayout) rootView, tvStep, tvTitle, radioGroup, rdoUnder18, rdo1824, rdo2534, rdo3544, rdoOver45, btnDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
