/*
 * Shows the user's book collections in a list, lets the user create, rename and delete
 * collections, and returns the chosen collection to the caller as an activity result. onCreate
 * builds the views and the adapter, then loadCollections fills the shared collections list that
 * the adapter, the name dialog and the delete flow all work on. Adapter callbacks arrive through
 * the CollectionListener methods: picking an entry finishes with an id and a name, editing opens
 * the name dialog, and deleting asks for confirmation first. Changes go straight to the
 * collections and mybooks tables, and saveCollectionStates writes each remaining collection's
 * position and status back on every pause.
 */
package com.belroto.meb.collection;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.StringResources;
import unnamed.DateUtil;
import unnamed.BookCollection;
import unnamed.Book;
import unnamed.ItemMoveCallback;
import unnamed.CollectionListener;
import unnamed.AppConfig;
import unnamed.DatabaseManager;
import unnamed.CollectionManager;
import unnamed.CollectionAdapter;
import unnamed.CreateCollectionResult;
import unnamed.GlobalVariables;

/**
 * Acts as its own CollectionListener, so the adapter it creates calls back into the select, edit
 * and confirm-delete methods below.
 */
public class ViewMyCollectionActivity extends ASKActivity implements CollectionListener
{

    static {
        String collectionsUrl = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";
        String bookCollectionUrl = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";
    }


    /**
     * Id of the collection being renamed. onEditCollection sets it and renameCollection uses it in
     * its WHERE clause, so a rename only reaches the right row when the dialog was opened through
     * onEditCollection.
     */
    public int selectedCollectionId;
    public CollectionAdapter collectionAdapter;
    /**
     * Working list that the screen edits in place: deletes remove entries, creates append them,
     * and saveCollectionStates persists from it.
     */
    public ArrayList<BookCollection> collections;

    /**
     * Rebuilt on every showCollectionDialog call; the callers call show() on it right afterwards.
     */
    public Dialog collectionDialog;

    public RecyclerView recyclerView;
    public ItemMoveCallback swipeCallback;
    public ItemTouchHelper itemTouchHelper;


    public Button newCollectionButton,editCollectionButton,closeCollectionButton;
    /**
     * Filled by loadBooksForCollection and read by removeBooksFromCollection; it stays null until
     * a query returns at least one row.
     */
    public ArrayList<Book> booksInCollection;

    /**
     * True while the Edit button is in its Done state; the New button stays disabled for that
     * whole time.
     */
    public boolean isEditing;

    /**
     * Keyed by collection server id; the delete flow removes the deleted collection's entry.
     */
    public HashMap<Integer,Integer> collectionIndexMap;

    public LinearLayout buttonContainer;
    public TextView collectionHeader;
    public RelativeLayout headerLayout;

    /**
     * Reuses the existing list object instead of replacing it, then hands it to the adapter. This
     * must run after collectionAdapter exists, which is why onCreate calls it late.
     */
    public void loadCollections()
    {
        if(this.collections==null)
        {
            this.collections = new ArrayList<BookCollection>();
        }
        else
        {
            this.collections.clear();
        }


        this.collections.addAll(CollectionManager.getInstance().getCollections());
        collectionAdapter.setCollections(this.collections);

    }
    /**
     * Every display mode other than THAI gets the English labels; the other branch sets Thai text
     * on the same four views.
     */
    public void updateButtonLabels()
    {

        if(GlobalVariables.getDisplayModeValue()!=StringResources.THAI) {
        		collectionHeader.setText("My Collection");
                
        		closeCollectionButton.setText("Back");            
            newCollectionButton.setText("New");                    
            editCollectionButton.setText("Edit");
            
                
                
        }
        else
        {
        		collectionHeader.setText("คอลเลกชัน");
                
        		closeCollectionButton.setText("กลับ");
            
            newCollectionButton.setText("สร้าง");
                    
            editCollectionButton.setText("แก้ไข");
            
                
                
        }
    }
    /**
     * Writes position, status and a fresh edit_date for each listed collection except those with
     * STATUS_DELETED, matching rows by current user and collection id. If openDatabase returns
     * null, nothing is written and closeDatabase is not called.
     */
    public final void saveCollectionStates()
    {

        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

        if(database!=null)
        {
            for (BookCollection collection : this.collections)
            {
                int collectionStatus = collection.getStatus();
                if(collectionStatus != BookCollection.STATUS_DELETED)
                {
                    // The timestamp is recomputed for every row rather than once per save.
                    String dateString = DateUtil.formatDateTimeUs(DateUtil.serverNow());
                    database.execSQL("UPDATE collections SET position = ?  , status = ? , edit_date = ? WHERE user_name = ? AND collection_id = ?;",
                            new Object[]{String.valueOf(collection.getPosition()), String.valueOf(collectionStatus), dateString, GlobalVariables.getCurrentUser().getUserName(), collection.getId()});
                }
            }

            DatabaseManager.getInstance().closeDatabase();
        }

    }

    @Override
    public void onSelectShelf ()
    {
        // Collection id 0 stands for the shelf; removeBooksFromCollection writes the same 0 into
        // the books of a deleted collection.
        finishWithCollection(0,(GlobalVariables.getCurrentUser().getUserName()) + "'s Shelf");
    }

    @Override
    public void finishWithCollection(int collectionId, String collectionName)
    {
        Intent collectionIntent = new Intent();
        collectionIntent.putExtra("collection_id",collectionId);
        collectionIntent.putExtra("collection_name",collectionName);
        setResult(RESULT_OK, collectionIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.collection_view_layout);
        // The profile is loaded here because later steps, such as saving on pause and the delete
        // queries, read the current user's name.
        if(GlobalVariables.getCurrentUser()==null)
        {
            LogD("StoreMyCollectionActivity", "GlobalVariables.loadUserProfile");
            GlobalVariables.loadUserProfile(this);
        }

        headerLayout = findViewById(R.id.collectionViewHeaderLayout);

        headerLayout.setBackgroundColor(Color.parseColor(GlobalVariables.themeColor));



        Intent callIntent = getIntent();
        callIntent.getIntExtra("currentCollection",0);
        collectionIndexMap = new HashMap<Integer, Integer>();

        collectionHeader = findViewById(R.id.collectionViewHeader);
        collectionHeader.setTypeface(fontType);

        // Only the DMR app code gets black header text; every other app code gets white.
        if("DMR".equals(AppConfig.appCode))
            collectionHeader.setTextColor(Color.BLACK);
        else
            collectionHeader.setTextColor(Color.WHITE);

        collectionHeader.setTextSize(textSizeScaleFactor*40);
        collectionHeader.getLayoutParams().height = (int)(sizeScaleFactor*40);

        closeCollectionButton = findViewById(R.id.closeCollectionButton);

        closeCollectionButton.setTypeface(fontType);

        newCollectionButton = findViewById(R.id.newCollectionButton);
        newCollectionButton.setTypeface(fontType);

        editCollectionButton = findViewById(R.id.editCollectionButton);
        editCollectionButton.setTypeface(fontType);


        // This second assignment replaces the 40-unit height set above, so the header ends up 60
        // scaled units tall.
        collectionHeader.getLayoutParams().height = (int)(sizeScaleFactor*60);
        closeCollectionButton.setTextSize(38*buttonTextSizeScaleFactor);



        buttonContainer = findViewById(R.id.myCollectionButtonContainerLayout);

        // Replaces the container's params with full-width params that carry scaled margins. For
        // example, with sizeScaleFactor 1.5 the side margins are 30 px and the bottom margin is 15
        // px.
        ViewGroup.MarginLayoutParams marginParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        marginParams.leftMargin = (int)(sizeScaleFactor*20);
        marginParams.rightMargin =(int)(sizeScaleFactor*20);
        marginParams.bottomMargin =(int)(sizeScaleFactor*10);

        buttonContainer.setLayoutParams(marginParams);

        newCollectionButton.getLayoutParams().height = (int)(sizeScaleFactor*40);
        newCollectionButton.getLayoutParams().width = (int)(sizeScaleFactor*90);
        newCollectionButton.setTextSize(36*buttonTextSizeScaleFactor);

        editCollectionButton.setTextSize(36*buttonTextSizeScaleFactor);

        editCollectionButton.getLayoutParams().height = (int)(sizeScaleFactor*40);
        editCollectionButton.getLayoutParams().width = (int)(sizeScaleFactor*90);




        // The activity is passed in as the listener, and ItemTouchHelper drives the adapter's move
        // handling through ItemMoveCallback.
        collectionAdapter = new CollectionAdapter(this,this.sizeScaleFactor,this.textSizeScaleFactor,this);
        swipeCallback = new ItemMoveCallback(collectionAdapter);
        this.recyclerView =  findViewById(R.id.collectionRecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(collectionAdapter);
        itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        isEditing = false;

        newCollectionButton.setOnClickListener((View v) ->
        {
            // Index -1 is passed because the new-collection path of the dialog never reads the
            // index.
            showCollectionDialog("New", "",-1);
            collectionDialog.show();
        });


        // Must come after the adapter is built, because loadCollections calls
        // collectionAdapter.setCollections.
        loadCollections();

        closeCollectionButton.setOnClickListener(view ->
        {
            // RESULT_CANCELED is set before onBackPressed, so the caller sees a cancel rather than
            // a chosen collection.
            setResult(RESULT_CANCELED);
            onBackPressed();
        });

        editCollectionButton.setOnClickListener((View v) ->
        {
            // Toggles edit mode. Entering it disables New and swaps the background, and leaving it
            // restores both. The English text is set first and then overwritten in Thai mode.
            if(!isEditing)
            {
                editCollectionButton.setText("Done");
                editCollectionButton.setBackgroundResource(R.drawable.newcollectionbutton);
                newCollectionButton.setEnabled(false);
                isEditing = true;
                collectionAdapter.setEditMode(true);
                if(GlobalVariables.getDisplayModeValue()==StringResources.THAI) {
                    editCollectionButton.setText("เสร็จ");
                }

            }
            else
            {
                editCollectionButton.setText("Edit");
                editCollectionButton.setBackgroundResource(R.drawable.button_round_corner);
                newCollectionButton.setEnabled(true);
                isEditing = false;
                collectionAdapter.setEditMode(false);
                if(GlobalVariables.getDisplayModeValue()==StringResources.THAI) {
                    editCollectionButton.setText("แก้ไข");
                }
            }
        });

        // With nothing to edit at start, Edit stays disabled; creating a collection in the dialog
        // enables it again.
        if(this.collections.size()==0)
        {
            editCollectionButton.setEnabled(false);
        }

        updateButtonLabels();

    }
    /**
     * Has no body, so this callback changes no state on this screen.
     */
    @Override
    public void onCollectionChanged(BookCollection from,BookCollection to)
    {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with RESULT_CANCELED. The method returns false for every key, the back key
        // included.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }

        return false;
    }

    @Override
    public void onPause()
    {
        // Saving before super.onPause stores positions and statuses whenever the screen leaves the
        // foreground, including after finish().
        saveCollectionStates();
        super.onPause();
    }
    @Override
    public void onSelectAllBooks()
    {
        finishWithCollection(-1,"All Books");
    }
    @Override
    public void onEditCollection(BookCollection currentCollection,int selectedCollectionIndexposition)
    {
        // Remembers the id for renameCollection and passes the list index on, so the dialog can
        // update the in-memory entry.
        selectedCollectionId = currentCollection.getId();
        showCollectionDialog("Edit",currentCollection.getName(),selectedCollectionIndexposition);
        collectionDialog.show();
    }


    public void loadBooksForCollection(int collectionId)
    {
        // Reads every mybooks row for the current user in the given collection. Each Book keeps
        // only its book id and collection id, and the list is replaced only when at least one row
        // comes back.
        Cursor cursor= DatabaseManager.getInstance().openDatabase().rawQuery("SELECT * FROM mybooks WHERE user_name = ? and collection_id = ?",new String [] {GlobalVariables.getCurrentUser().getUserName(),""+collectionId});

        if (cursor.moveToFirst())
        {

            String checkString = "Check";

            GlobalVariables.logTagged(checkString,"loadBookMapFromDB"+" total book in database "+cursor.getCount());
            booksInCollection = new ArrayList<Book>();
            // Walks the cursor row by row until it is past the last row.
            while (cursor.isAfterLast()==false)
            {
                Book book = new Book(cursor.getInt(cursor.getColumnIndex("book_id")));
                book.setCollectionId(cursor.getInt(cursor.getColumnIndex("collection_id")));
                booksInCollection.add(book);
                cursor.moveToNext();

            }
        }
        cursor.close();

        DatabaseManager.getInstance().closeDatabase();
    }

    public void removeBooksFromCollection(int collectionId)
    {
        // Moves every book of the collection back to collection 0 by building an IN list from
        // their ids. The database opened below is opened after loadBooksForCollection has closed
        // its own.
        loadBooksForCollection(collectionId);
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        String bookIds = "(";

        if(this.booksInCollection!=null)
        {
            for (Book book : this.booksInCollection)
            {
                GlobalVariables.logCheckInfo("Book = "+book.getBookName()+" :: ready for moving isOpened :: "+database.isOpen());
                bookIds+=book.getBookId()+",";
            }
        }

        // For example, ids 5 and 9 build "(5,9," which becomes "(5,9)". With no books the string
        // is just "(" and becomes "()", which SQLite accepts as a list that matches no row.
        if(bookIds.endsWith(","))
        {
            bookIds = bookIds.substring(0,bookIds.length()-1  )+")";
        }
        else
        {
            bookIds +=")";
        }

        database.execSQL("UPDATE mybooks SET collection_id = 0 WHERE user_name = ?"

                +" AND book_id IN "+bookIds+";", new Object[]{GlobalVariables.getCurrentUser().getUserName()});


        DatabaseManager.getInstance().closeDatabase();
    }

    public void deleteOrUpdateCollection(int currentCollectionStatus,int collectionId)
    {

        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

        // confirmDeleteCollection passes the server id here. A value of 0 deletes the row
        // outright, and any other value keeps the row and sets status 1 with a new edit_date.
        if(currentCollectionStatus == 0)
        {
            database.delete("collections","collection_id = "+collectionId,null);
        }
        else
        {
            String dateString= DateUtil.formatDateTimeUs(DateUtil.serverNow());
            database.execSQL("UPDATE collections SET status = 1 , edit_date = ? WHERE user_name = ? AND collection_id = ?;",
                    new Object[]{dateString, GlobalVariables.getCurrentUser().getUserName(), collectionId});

        }
        DatabaseManager.getInstance().closeDatabase();

    }


    @Override
    public void confirmDeleteCollection(BookCollection currentCollection,int selectedCollectionIndexposition)
    {
        // The whole delete runs only after the user confirms. Inside the callback, the database
        // row, the books' collection ids, the list, the positions and the adapter are all updated.
        String alertTitle = "WARNING";

        String alertMessage = StringResources.getString(R.string.confirm_delete_collection_title);


        showAlertDialog(alertTitle,alertMessage,
        (dialog, id) ->
        {
            // The database steps come first and work by id, so they do not depend on the list
            // removal below.
            deleteOrUpdateCollection(currentCollection.getServerId(),currentCollection.getId());
            removeBooksFromCollection(currentCollection.getId());
            currentCollection.setStatus(BookCollection.STATUS_PENDING_DELETE);
            // The index is taken before removal, so the loop starts at the first collection that
            // followed the deleted one. For example, deleting B from A(0), B(1), C(2), D(3) gives
            // index 1, and C and D move to positions 1 and 2.
            int collectionIndex = this.collections.indexOf(currentCollection);
            this.collections.remove(currentCollection);

            if(collectionIndex<this.collections.size())
            {
                for(int cIndex=collectionIndex;cIndex<this.collections.size();cIndex++)
                {
                    // Only synced collections are marked with status 2 (an edited one's update
                    // carries its position); the position shift applies to all of them.
                    if(this.collections.get(cIndex).isSynced())
                    	this.collections.get(cIndex).setStatus(BookCollection.STATUS_MOVED);
                    this.collections.get(cIndex).setPosition(this.collections.get(cIndex).getPosition()-1);
                }
            }
            // The deleted collection is already out of the list, so this save rewrites only the
            // remaining rows and leaves the row handled by deleteOrUpdateCollection alone.
            saveCollectionStates();
            if(this.collectionIndexMap!=null)
            {
                if(this.collectionIndexMap.containsKey(currentCollection.getServerId()))
                {
                    this.collectionIndexMap.remove(currentCollection.getServerId());
                }
            }
            this.collectionAdapter.notifyDataSetChanged();

            // Once the list is empty, the screen leaves edit mode, disables Edit and re-enables
            // the New button that edit mode had disabled.
            if(this.collections.size()==0)
            {

                editCollectionButton.setEnabled(false);
                newCollectionButton.setEnabled(true);
                isEditing = false;
                collectionAdapter.setEditMode(false);
                // Here every mode other than ENGLISH gets the Thai label.
                if(GlobalVariables.getDisplayModeValue()==StringResources.ENGLISH) {
                    editCollectionButton.setText("Edit");
                }
                else
                {
                    editCollectionButton.setText("แก้ไข");
                }
                editCollectionButton.setBackgroundResource(R.drawable.button_round_corner);
            }
        },
        null);
    }

    public void renameCollection(String collectionNewName)
    {

        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

        String dateString=DateUtil.formatDateTimeUs(DateUtil.serverNow());

        // Sets the new name, status 0 and a fresh edit_date on the row for selectedCollectionId.
        // The name is a bound parameter, so quotes in it need no escaping.
        database.execSQL("UPDATE collections SET collection_name = ?  , status = 0 , edit_date = ? WHERE user_name = ? AND collection_id = ?;",
                new Object[]{collectionNewName, dateString, GlobalVariables.getCurrentUser().getUserName(), selectedCollectionId});

        // Log output only. It formats a second timestamp, which can differ slightly from the
        // edit_date written above.
        GlobalVariables.logCheckInfo ("UPDATE collections SET collection_name = \""+collectionNewName+"\" , edit_date = \""+DateUtil.formatDateTimeUs(DateUtil.serverNow())+"\" WHERE user_name = \""+GlobalVariables.getCurrentUser().getUserName()+"\" AND collection_id ="+selectedCollectionId+";");



        DatabaseManager.getInstance().closeDatabase();
    }

    public void showCollectionDialog(String newOrNot,String currentName,int selectedCollectionIndexposition)
    {
        // Builds the name dialog in code: a themed header, a text field and OK and Cancel buttons.
        // newOrNot "New" creates a collection, any other value renames one, and the index is read
        // only on the rename path. The dialog is not shown here; callers call show().
        collectionDialog = new Dialog(this);
        collectionDialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
        collectionDialog.setCanceledOnTouchOutside(false);

        LinearLayout linearlayout = new LinearLayout(this);

        LayoutParams linearlayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.setLayoutParams(linearlayoutParam);
        linearlayout.setBackgroundColor(this.getResources().getColor(R.color.maintabviewbuttontextcolor));

        TextView detailHeader = new TextView(this);
        detailHeader.setTypeface(fontType);
        detailHeader.setTextColor(Color.WHITE);
        detailHeader.setBackgroundColor(Color.parseColor(GlobalVariables.themeColor));

        if("New".equals(newOrNot))
        {
            if(GlobalVariables.getDisplayModeValue()==StringResources.THAI)
            {
            		detailHeader.setText("สร้างคอลเลกชันใหม่");
            }
            else
            {
            		detailHeader.setText("New Collection");
            }
        }
        else
        {
            if(GlobalVariables.getDisplayModeValue()==StringResources.THAI)
            {
            		detailHeader.setText("แก้ไขชื่อคอลเลกชัน");
            }
            else
            {
            		detailHeader.setText("Edit Collection");
            }
        }


        detailHeader.setId(1000);

        LayoutParams headerParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        headerParam.bottomMargin = (int)GlobalVariables.dpToPx(5, this);

        detailHeader.setGravity(Gravity.CENTER);

        detailHeader.setLayoutParams(headerParam);
        detailHeader.getLayoutParams().width = (int)(sizeScaleFactor*300);

        linearlayout.addView(detailHeader);

        EditText nameEditText = (EditText) getLayoutInflater().inflate(R.layout.newcollection_edittext,null);
        nameEditText.setHint("type your new collection");

        // Starts with a default name that Edit mode replaces with the current one. Select-all on
        // focus lets typing overwrite it at once.
        nameEditText.setText("New Collection");
        nameEditText.setFocusable(true);
        nameEditText.setFocusableInTouchMode(true);

        nameEditText.setSelectAllOnFocus(true);

        nameEditText.setTextColor(Color.BLACK);
        nameEditText.setGravity(Gravity.CENTER);

        nameEditText.setBackgroundResource(R.drawable.rounded_edittext);
        linearlayout.addView(nameEditText);
        // The field gets layout params only once addView has run, so its margins are set after
        // adding it.
        LayoutParams editTextMarginParam = (LayoutParams) nameEditText.getLayoutParams();
        editTextMarginParam.setMargins((int) (3*sizeScaleFactor), 0, (int) (3*sizeScaleFactor), 0);
        if("Edit".equals(newOrNot))
        {
            nameEditText.setText(currentName);
        }

        // Each focus change asks the dialog window to keep the soft keyboard visible.
        nameEditText.setOnFocusChangeListener((View vie,boolean hasFocus) -> collectionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE));

        LinearLayout buttonsLayout = new LinearLayout(this);
        LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.topMargin = (int)GlobalVariables.dpToPx(5, this);
        buttonLayoutParams.rightMargin = (int)GlobalVariables.dpToPx(10, this);
        buttonLayoutParams.leftMargin= (int)GlobalVariables.dpToPx(10, this);
        buttonLayoutParams.bottomMargin =  (int)GlobalVariables.dpToPx(5, this);
        buttonsLayout.setLayoutParams(buttonLayoutParams);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);


        Button buttonOK = new Button(this);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Equal weights of 1 give OK and Cancel half of the row each.
        buttonParams .weight = 1.0f;
        buttonOK.setText("OK");
        buttonOK.setTextColor(getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
        buttonOK.setGravity(Gravity.CENTER);
        buttonOK.setLayoutParams(buttonParams);

        buttonsLayout.addView(buttonOK);

        buttonOK.setOnClickListener((View v) ->
        {

            // Dismisses the dialog first, then acts on the typed name.
            collectionDialog.dismiss();
            if(!"".equals(nameEditText.getText().toString()))
            {
                // The edit path renames the selected collection; a new name becomes a new
                // collection at the end of the list.
                if(!"New".equals(newOrNot))
                {
                    renameCollection(nameEditText.getText().toString());
                    // A collection still marked STATUS_NEW keeps that status after a rename; any
                    // other status becomes STATUS_EDITED.
                    if(this.collections.get(selectedCollectionIndexposition).getStatus()!=BookCollection.STATUS_NEW)
                    {
                        this.collections.get(selectedCollectionIndexposition).setStatus(BookCollection.STATUS_EDITED);
                    }
                    this.collections.get(selectedCollectionIndexposition).setName(nameEditText.getText().toString());
                    this.collectionAdapter.notifyDataSetChanged();

                }
                else
                {
                    // Only a Success result adds the collection to the list and enables Edit;
                    // other results leave the screen as it was.
                    CreateCollectionResult result = CollectionManager.getInstance().createCollection(nameEditText.getText().toString());
                    if(result instanceof CreateCollectionResult.Success)
                    {
                        this.collections.add(((CreateCollectionResult.Success) result).getValue());
                        this.collectionAdapter.notifyDataSetChanged();
                        editCollectionButton.setEnabled(true);
                    }
                }
                // The last entered name is also stored in GlobalVariables.storedString.
                GlobalVariables.storedString=nameEditText.getText().toString();
            }
            // An empty name skips both paths above and only shows this alert.
            if("".equals(nameEditText.getText().toString())||" ".equals(nameEditText.getText().toString()))
            {
                showAlertMessage("กรุณาใส่ชื่อของคอลเลกชัน");
            }

        });


        Button buttonCancel = new Button(this);
        LayoutParams cancelButtonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        cancelButtonParams.leftMargin = (int)GlobalVariables.dpToPx(8, this);
        cancelButtonParams.weight = 1.0f;

        buttonCancel.setText("Cancel");
        buttonCancel.setTextColor(getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
        buttonCancel.setGravity(Gravity.CENTER);
        // Uses buttonParams, not cancelButtonParams, so the 8dp left margin above is not applied.
        buttonCancel.setLayoutParams(buttonParams);


        buttonsLayout.addView(buttonCancel);

        buttonCancel.setOnClickListener((View v) ->
                collectionDialog.dismiss());
        // Labels set earlier are overwritten here according to display mode, so this block decides
        // the final text.
        if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {
            buttonOK.setText("ตกลง");
            buttonCancel.setText("ยกเลิก");
            nameEditText.setHint("พิมพ์ชื่อคอลเลกชันใหม่");
        } else {
            buttonOK.setText("OK");
            buttonCancel.setText("Cancel");
            nameEditText.setHint("type your new collection");
        }
        linearlayout.addView(buttonsLayout);

        // The header is already added, so its size is changed on the params it already holds.
        detailHeader.setTextSize(30*textSizeScaleFactor);
        detailHeader.getLayoutParams().height = (int)(sizeScaleFactor*40);

        collectionDialog.setContentView(linearlayout);



    }
}
