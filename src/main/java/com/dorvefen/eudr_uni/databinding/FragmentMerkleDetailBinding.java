/*
 * Gives typed access to the eight views of the Merkle detail layout, among them a QR image, a
 * scroll view and a linear container for hashes. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child in a fixed order, then either returns an
 * instance with every field set or throws, naming the first missing view. Instances come only from
 * these static methods; callers then read the public fields or getRoot.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

public final class FragmentMerkleDetailBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a layout with another root class fails there
     * with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final ImageView ivQrCode;
    public final LinearLayout llHashesContainer;
    public final ScrollView scrollViewHashes;
    public final TextView tvGroupName;
    public final TextView tvHashesTitle;
    public final TextView tvMerkleRoot;
    public final TextView tvQrLabel;
    public final TextView tvTitle;

    private FragmentMerkleDetailBinding(ConstraintLayout rootView, ImageView ivQrCode, LinearLayout llHashesContainer,
            ScrollView scrollViewHashes, TextView tvGroupName, TextView tvHashesTitle, TextView tvMerkleRoot,
            TextView tvQrLabel, TextView tvTitle) {
        this.rootView = rootView;
        this.ivQrCode = ivQrCode;
        this.llHashesContainer = llHashesContainer;
        this.scrollViewHashes = scrollViewHashes;
        this.tvGroupName = tvGroupName;
        this.tvHashesTitle = tvHashesTitle;
        this.tvMerkleRoot = tvMerkleRoot;
        this.tvQrLabel = tvQrLabel;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMerkleDetailBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentMerkleDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters; the view is
        // added just below when asked. With attachToParent true and a null parent, the call fails
        // at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_merkle_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMerkleDetailBinding bind(View rootView) {
        // id holds the view currently being looked up, so a missing one can be reported by name
        int id = R.id.iv_qr_code;
        ImageView ivQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivQrCode != null) {
            id = R.id.ll_hashes_container;
            // The casts expect ll_hashes_container to be a LinearLayout and scroll_view_hashes a
            // ScrollView. Any other class under those ids throws ClassCastException instead of the
            // missing-view error.
            LinearLayout llHashesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llHashesContainer != null) {
                id = R.id.scroll_view_hashes;
                ScrollView scrollViewHashes = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                if (scrollViewHashes != null) {
                    id = R.id.tv_group_name;
                    TextView tvGroupName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvGroupName != null) {
                        id = R.id.tv_hashes_title;
                        TextView tvHashesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvHashesTitle != null) {
                            id = R.id.tv_merkle_root;
                            TextView tvMerkleRoot = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvMerkleRoot != null) {
                                id = R.id.tv_qr_label;
                                TextView tvQrLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvQrLabel != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        return new FragmentMerkleDetailBinding((ConstraintLayout) rootView, ivQrCode,
                                                llHashesContainer, scrollViewHashes, tvGroupName, tvHashesTitle,
                                                tvMerkleRoot, tvQrLabel, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null. With tv_merkle_root absent, the message
        // names that id even if views after it are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
