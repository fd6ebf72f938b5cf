/*
 * Supplies a text classifier for a TextView: one set explicitly wins; otherwise the
 * TextClassificationManager from the view's context provides it.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {
    public TextClassifier classifier;
    public TextView textView;

    public TextClassifierHolder(TextView textView) {
        NullChecks.checkNotNull(textView);
        this.textView = textView;
    }

    /**
     * Passing null clears the override, so getTextClassifier asks the system manager again.
     */
    public void setTextClassifier(TextClassifier classifier) {
        this.classifier = classifier;
    }

    public TextClassifier getTextClassifier() {
        TextClassificationManager tcm;
        TextClassifier tc = this.classifier;
        // When nothing was set and the context has no classification manager, TextClassifier.NO_OP
        // is returned instead of null.
        if (tc != null || (tcm = this.textView.getContext().getSystemService(TextClassificationManager.class)) == null) {
            return tc != null ? tc : TextClassifier.NO_OP;
        }
        return tcm.getTextClassifier();
    }
}
