/*
 * Abstract data-binding base for a card with an avatar image, a name text, a subtitle text, a
 * badge image and one action button, bound to an IPersonalizePresenter. The view references are
 * fixed at construction, while the presenter is a plain mutable field assigned afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.mainstore.adapteritem.presenter.IPersonalizePresenter;
import com.belroto.meb.view.RoundRectButton;

public abstract class PersonalizeBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView subtitleText;
    public final ImageView badgeImage;
    public final RoundRectButton actionButton;
    /**
     * The constructor does not set this, so it stays null until assigned and must be set before
     * any code reads it.
     */
    public IPersonalizePresenter mPersonalizePresenter;

    public PersonalizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
             ImageView avatarImage, TextView nameText, TextView subtitleText, ImageView badgeImage,
             RoundRectButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.actionButton = actionButton;
    }
}
