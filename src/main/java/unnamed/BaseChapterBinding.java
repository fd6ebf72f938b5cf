/*
 * Abstract data binding for an audiobook chapter player screen. The constructor first passes the
 * binding component, root view and local field count to AudioBookBinding, then stores fifteen
 * views in final fields. The bound objects (presenter, action bar model, toolbar listener and
 * player view model) live in mutable fields. The overriding getters expose the player view, cover
 * image, presenter, listener and player view model to code written against AudioBookBinding. The
 * abstract setters leave storing a new value and refreshing the views to a subclass.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.audiobook.ui.AudioBookPresenter;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class BaseChapterBinding extends AudioBookBinding {
    /**
     * Null until a subclass's setPresenter stores a presenter here; getPresenter returns it
     * without any check.
     */
    public AudioBookPresenter mPresenter;

    public ActionBarViewModel mModel;

    @Nullable
    public ToolbarListener mListener;

    public AudioPlayerViewModel mViewModel;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final RelativeLayout errorLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LinearLayout chapterList;

    @NonNull
    public final ProgressBar bufferProgress;

    /**
     * The view parameters come in a different order from the field declarations, so a caller must
     * follow this parameter order; each argument is assigned to the field of the same name.
     */
    public BaseChapterBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout emptyLayout,
            TextView titleView,
            LinearLayout bottomBar,
            ImageView coverImage,
            PlayerView playerView,
            ProgressBar bufferProgress,
            ProgressBar loadingProgress,
            RelativeLayout errorLayout,
            RelativeLayout rootLayout,
            TextView timeText,
            FrameLayout adContainer,
            LinearLayout controlsLayout,
            TextView durationText,
            LinearLayout chapterList,
            TextView errorText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.titleView = titleView;
        this.bottomBar = bottomBar;
        this.coverImage = coverImage;
        this.playerView = playerView;
        this.bufferProgress = bufferProgress;
        this.loadingProgress = loadingProgress;
        this.errorLayout = errorLayout;
        this.rootLayout = rootLayout;
        this.timeText = timeText;
        this.adContainer = adContainer;
        this.controlsLayout = controlsLayout;
        this.durationText = durationText;
        this.chapterList = chapterList;
        this.errorText = errorText;
    }

    @Override
    public PlayerView getPlayerView() {
        return playerView;
    }

    @Override
    public ImageView getCoverImage() {
        return coverImage;
    }

    @Override
    public AudioBookPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public ToolbarListener getListener() {
        return mListener;
    }

    @Override
    public AudioPlayerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getPresenter reads mPresenter, so an implementation must store the presenter there for the
     * getter to return it.
     */
    public abstract void setPresenter(@Nullable AudioBookPresenter presenter);

    @Nullable
    public ActionBarViewModel getModel() {
        return mModel;
    }

    /**
     * getModel reads mModel, so an implementation must keep that field in step with the value set
     * here.
     */
    public abstract void setModel(@Nullable ActionBarViewModel model);

    public abstract void setListener(@Nullable ToolbarListener listener);

    public abstract void setViewModel(@Nullable AudioPlayerViewModel viewModel);
}
