/*
 * Inflates or wraps the fragment_welcome layout and holds direct references to its close button,
 * the card around it and the don't-show-again checkbox. Both inflate overloads end in bind. bind
 * looks up each child by ID in a fixed order and either returns a binding whose fields are all
 * non-null or throws, naming the first ID it could not find. getRoot hands back the
 * ConstraintLayout that bind was given.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Binding class para el layout {@code fragment_welcome.xml}.
 *
 * <p>Esta clase proporciona acceso type-safe a las vistas del fragment
 * de bienvenida mediante View Binding de Android.
 *
 *
 * <p>Elementos incluidos:
 * <ul>
 *   <li>Checkbox "No volver a mostrar"</li>
 *   <li>Botón de cerrar</li>
 *   <li>CardView del botón de cerrar</li>
 * </ul>
 *
 * <p>Uso:
 * <pre>
 * FragmentWelcomeBinding binding = FragmentWelcomeBinding.inflate(inflater);
 * binding.btnCloseWelcome.setOnClickListener(v -> dismiss());
 * </pre>
 *
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloseWelcome;

  @NonNull
  public final CardView cardCloseButton;

  @NonNull
  public final CheckBox checkboxDontShowAgain;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCloseWelcome,
      @NonNull CardView cardCloseButton, @NonNull CheckBox checkboxDontShowAgain) {
    this.rootView = rootView;
    this.btnCloseWelcome = btnCloseWelcome;
    this.cardCloseButton = cardCloseButton;
    this.checkboxDontShowAgain = checkboxDontShowAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the missing view, and
    // views after it are not searched. Example: if btn_close_welcome is found but
    // card_close_button is not, the message is Missing required view with ID: followed by a
    // resource name ending in id/card_close_button.
    missingId: {
      id = R.id.btn_close_welcome;
      Button btnCloseWelcome = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseWelcome == null) {
        break missingId;
      }

      id = R.id.card_close_button;
      CardView cardCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cardCloseButton == null) {
        break missingId;
      }

      id = R.id.checkbox_dont_show_again;
      CheckBox checkboxDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDontShowAgain == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, btnCloseWelcome,
          cardCloseButton, checkboxDontShowAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
