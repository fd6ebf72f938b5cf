/*
 * Shows a list with two fixed rows, My Shelf and All Books, followed by the user's book
 * collections. Each row's size, font and Thai or English labels are set when it is bound, and its
 * taps go to the CollectionListener. Edit mode swaps the rename and delete buttons for a drag
 * handle on collection rows. test performs a drag step: it swaps two collections in the shared
 * list, updates their stored positions and reports both to the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;

import java.util.ArrayList;
import java.util.Collections;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> implements IntPairPredicate {
    /**
     * Collection at list index i is shown at adapter position i + 2. setCollections stores the
     * list it is given rather than a copy, and test reorders that same list.
     */
    public ArrayList<BookCollection> collections;
    public Activity activity;
    public CollectionListener listener;
    /**
     * Base sizes are multiplied by these factors and then truncated. For example, with marginScale
     * 1.5 the 5f margins become (int) 7.5 = 7 px. The constructor overwrites both -1 defaults.
     */
    public float marginScale = -1.0f;
    public float textScale = -1.0f;
    public Typeface typeface;
    public boolean editMode = false;

    public CollectionAdapter(Activity activity, float marginScale, float textScale, CollectionListener listener){
        this.activity = activity;
        this.marginScale = marginScale;
        this.textScale = textScale;
        this.collections = new ArrayList<>();
        this.listener = listener;
        // The font is loaded once per adapter and shared by every row and button.
        typeface = Typeface.createFromAsset(activity.getAssets(), DisplayScale.fontPath);
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, final int pos) {
        // The display mode is read on every bind, so a language change only shows on rows that are
        // bound again.
        boolean isThaiState = GlobalVariables.getDisplayModeValue()==StringResources.THAI;
        TextView collectionName = holder.nameView;
        LinearLayout rootLayout = holder.rootLayout;
        Button deleteCollectionButton = holder.deleteButton;
        Button renameCollectionButton = holder.renameButton;
        ImageView dragImageIcon = holder.dragIcon;

        LinearLayout.LayoutParams rootParams;
        // Row height is 65dp on tablets and 55dp otherwise. The margins below come from
        // marginScale in raw pixels, with no dp conversion.
        if (GlobalVariables.isTablet(activity)) {
            rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) GlobalVariables.dpToPx(65f, activity));
        } else {
            rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) GlobalVariables.dpToPx(55f, activity));
        }
        rootParams.rightMargin = (int) (5f * marginScale);
        rootParams.leftMargin = (int) (5f * marginScale);
        rootParams.topMargin = (int) (5f * marginScale);
        rootLayout.setLayoutParams(rootParams);

        LinearLayout.LayoutParams collectionNameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (28f * marginScale));
        collectionNameParams.leftMargin = (int) GlobalVariables.dpToPx(20f, activity);
        collectionNameParams.weight = 1;
        collectionName.setLayoutParams(collectionNameParams);
        // setTextSize(float) takes sp units, so a textScale of 0.5 gives 14sp.
        collectionName.setTextSize(textScale * 28f);
        collectionName.setTypeface(typeface);

        if ("DMR".equals(AppConfig.flavor)){
            collectionName.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_text_color_highlight));
        }else{
            collectionName.setTextColor(activity.getResources().getColor(R.color.legacy_app_theme_collection_text_color));
        }

        // Views are recycled, so all three optional controls are hidden first. Only the collection
        // branch below turns any of them back on.
        renameCollectionButton.setVisibility(View.GONE);
        deleteCollectionButton.setVisibility(View.GONE);
        dragImageIcon.setVisibility(View.GONE);
        if(holder.getViewType() == 1) {
            if (isThaiState){
                collectionName.setText("ชั้นหนังสือ");
            }else{
                collectionName.setText("My Shelf");
            }
            rootLayout.setOnClickListener(v -> listener.onMyShelfClick());
        }
        if(holder.getViewType() == 2) {
            if (isThaiState){
                collectionName.setText("หนังสือทั้งหมด");
            }else{
                collectionName.setText("All Books");
            }
            rootLayout.setOnClickListener(v -> listener.onAllBooksClick());
        }
        if(holder.getViewType() == 3) {
            // Subtracting 2 turns the adapter position into a list index. The collection is
            // captured here for the click lambdas.
            BookCollection collection = collections.get(pos - 2);
            rootLayout.setOnClickListener(v -> {
                listener.onCollectionClick(collection.getId(), collection.getName());
            });
            collectionName.setText(collection.getName());
            if (GlobalVariables.getDisplayModeValue() == StringResources.THAI){
                deleteCollectionButton.setText("ลบ");
                renameCollectionButton.setText("เปลี่ยนชื่อ");
            }else{
                deleteCollectionButton.setText("Delete");
                renameCollectionButton.setText("Rename");
            }

            renameCollectionButton.setTypeface(typeface);
            deleteCollectionButton.setTypeface(typeface);

            if(this.editMode){
                renameCollectionButton.setVisibility(View.VISIBLE);
                deleteCollectionButton.setVisibility(View.VISIBLE);
                dragImageIcon.setVisibility(View.GONE);
            }else{
                renameCollectionButton.setVisibility(View.GONE);
                deleteCollectionButton.setVisibility(View.GONE);
                // The drag handle appears only outside edit mode and only when there are at least
                // two collections to reorder.
                if (collections.size() > 1) {
                    dragImageIcon.setVisibility(View.VISIBLE);
                }
            }

            // The listener receives the list index computed from the position at bind time.
            renameCollectionButton.setOnClickListener(v -> listener.onRenameClick(collection, pos-2));
            deleteCollectionButton.setOnClickListener(v -> listener.onDeleteClick(collection, pos-2));
        }
    }

    // Two fixed rows (My Shelf, All Books) come before the collections
    @Override
    public int getItemCount() {
        return collections.size() + 2;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_cell_adapter, parent, false);
        // The view type, not the adapter position, is passed to the holder and read back through
        // getViewType.
        return new CollectionViewHolder(v, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to 1, position 1 maps to 2, and any higher position maps to 3. Only a
        // negative position would reach -1.
        if (position == 0){
            return 1;
        }else if(position == 1){
            return 2;
        }else if (position > 1){
            return 3;
        }
        return -1;
    }

    public void setEditMode(boolean mode){
        this.editMode = mode;
        // A full rebind is needed so every collection row switches between buttons and drag
        // handle.
        notifyDataSetChanged();
    }

    public void setCollections(ArrayList<BookCollection> collections) {
        this.collections = collections;
        notifyDataSetChanged();
    }

    @Override
    public boolean test(int fromPosition, int toPosition) {
        BookCollection fromCollection =  collections.get(fromPosition-2);
        BookCollection toCollection =  collections.get(toPosition-2);
        Collections.swap(collections, fromPosition-2, toPosition-2);
        fromCollection.setPosition(toPosition-1);
        toCollection.setPosition(fromPosition-1);
        if(fromCollection.getType() == -2 || fromCollection.getType() == 2){
            fromCollection.setType(2);
        }
        if(toCollection.getType() == -2 || toCollection.getType() == 2){
            toCollection.setType(2);
        }
        listener.onCollectionsReordered(fromCollection, toCollection);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final LinearLayout rootLayout;
        public final Button deleteButton;
        public final Button renameButton;
        public final ImageView dragIcon;
        public final int position;


        /**
         * Despite its name, pos holds the view type from onCreateViewHolder, not an adapter
         * position.
         */
        public CollectionViewHolder(View v, int pos) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.collectionNameTextView);
            rootLayout = (LinearLayout) v.findViewById(R.id.collectionCellRootLayout);
            deleteButton = (Button) v.findViewById(R.id.deletecollectionButton);
            renameButton = (Button) v.findViewById(R.id.renamecollectionButton);
            dragIcon = (ImageView) v.findViewById(R.id.dragImageIcon);
            position = pos;
        }

        public int getViewType() {
            return position;
        }
    }
}
