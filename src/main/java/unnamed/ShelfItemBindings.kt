package unnamed

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.belroto.meb.R

/** The row's cover image. */
val ViewDataBinding.cover: ImageView? get() = root.findViewById(R.id.coverImage)

/** The shelf rows have no separate placeholder view. */
val ViewDataBinding.coverPlaceholder: View? get() = null

/** The shelf tab's option menu pops up from its toolbar. */
val ToolbarMyShelfRootBinding.actionButton: View get() = root
