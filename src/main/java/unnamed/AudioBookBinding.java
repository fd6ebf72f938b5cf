package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.audiobook.ui.AudioBookPresenter;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The binding of layout/fragment_audio_book.xml as the player screen sees it: the player, the
 * cover, the four control buttons and the variables, with the toolbar's model and listener under
 * the names the screen gives them.
 */
public abstract class AudioBookBinding extends ViewDataBinding {
    public View speedButton;
    public View sleepTimerButton;
    public View chapterListButton;
    public View bookmarkButton;

    public AudioBookBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract PlayerView getPlayerView();

    public abstract ImageView getCoverImage();

    public abstract AudioBookPresenter getPresenter();

    public abstract void setPresenter(AudioBookPresenter presenter);

    public abstract ActionBarViewModel getModel();

    public abstract void setModel(ActionBarViewModel model);

    public abstract ToolbarListener getListener();

    public abstract void setListener(ToolbarListener listener);

    public abstract AudioPlayerViewModel getViewModel();

    public abstract void setViewModel(AudioPlayerViewModel viewModel);

    public ActionBarViewModel getToolbarViewModel() {
        return getModel();
    }

    public void setToolbarViewModel(ActionBarViewModel toolbarViewModel) {
        setModel(toolbarViewModel);
    }

    public ToolbarListener getToolbarListener() {
        return getListener();
    }

    public void setToolbarListener(ToolbarListener toolbarListener) {
        setListener(toolbarListener);
    }
}
