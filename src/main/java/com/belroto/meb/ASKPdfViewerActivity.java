/*
 * Prepares one book for reading: it loads the book's shelf row, makes sure the per-user book
 * folder exists, downloads missing .meb pack files one at a time, and launches PdfReaderActivity
 * with the start pack and the key material. onCreate reads the launch extras and the mybooks row,
 * derives packNum and pageInPack from currentPage, then calls prepareBookFolder, which either
 * requests book info (packs missing and online) or opens the book straight away. Each pack
 * download goes through ensurePackFolderAndDownload and downloadPackFromUrl, and its finish
 * handler opens the book once the start pack has arrived, then calls tryDownloadMissingPack for
 * the next gap, so downloads chain until the pack count is reached or the activity pauses. The
 * flags downloadingBook, baseViewerOpened, returnedToShelf and backPressed are shared across these
 * paths to stop re-entry, and repeated failures switch between the main and spare folder URLs.
 */
package com.belroto.meb;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse;
import com.belroto.meb.reader.model.ReadingDirection;
import com.belroto.meb.reader.pdf.view.PdfReaderActivity;
import com.belroto.meb.view.dialog.InvalidTokenDialog;
import com.twmacinta.util.MD5;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AesCrypto;
import unnamed.AlterType;
import unnamed.AnalyticsHelper;
import unnamed.AppVersion;
import unnamed.Book;
import unnamed.BookShelfRepository;
import unnamed.AppConfig;
import unnamed.ContentFormat;
import unnamed.DirectoryUtils;
import unnamed.FileDownloadTask;
import unnamed.GlobalVariables;
import unnamed.ManagerRegistry;
import unnamed.MebFileFilter;
import unnamed.TextFormatUtils;
import unnamed.ReaderIntentFactory;
import unnamed.ReaderNavigationData;
import unnamed.ResourceUtils;
import unnamed.StorageUtils;
import unnamed.UserInfo;

/**
 * Loading screen that only lives until the reader activity has been started or the open has
 * failed; openBook finishes it in both cases.
 */
public class ASKPdfViewerActivity extends ASKActivity
{
	/**
	 * Status text is only changed in e-ink mode, where it replaces the spinner and shows an
	 * animated "Loading" string.
	 */
	public TextView statusTextView;
	/**
	 * Only looked up and shown when AppConfig.isEinkReader is false.
	 */
	public ProgressBar progressBar1;
	/**
	 * Download progress bar; updateLoadingProgress sets its maximum to 5 in e-ink mode and to 100
	 * otherwise.
	 */
	public ProgressBar progressBar2;
	/**
	 * File for the start pack (packNum) inside the book folder, assigned in the prepareBookFolder
	 * callback; openBook calls bookFile.exists(), so that callback has to run before openBook.
	 */
	public File bookFile;
	public int bookId;
	/**
	 * Last page read, taken from the mybooks row; onCreate forces it to 0 for inverted reading
	 * opened from a previous issue.
	 */
	public int currentPage;
	/**
	 * Offset of currentPage within its pack, passed to the reader as "pageInPack".
	 */
	public int pageInPack;
	/**
	 * Index of the pack that holds currentPage; a download whose pack number equals it triggers
	 * openBook.
	 */
	public int packNum;
	public int pageCount;
	/**
	 * Pages per pack, default 1 and clamped back to at least 1 after the database read, so every
	 * division and modulo by packSize has a non-zero divisor.
	 */
	public int packSize = 1;
	/**
	 * bookId minus bookIdOffset; padded to 10 digits, it forms the local pack file prefix.
	 */
	public int nativeBookId;
	public int parentPackageBookId;
	/**
	 * MD5 hex string built by generatePreOptKey and passed to the reader.
	 */
	public String preOptKey;
	/**
	 * Key passed to the reader; openBook replaces any server-supplied value with the decrypted
	 * encOptKey minus the user name and server id.
	 */
	public String optKey;
	public String packFileName;
	public String bookName;
	public String bookIdStr;
	public String bookFilePrefix;
	/**
	 * Shelf repository shared by every lookup, progress update and download request in this
	 * activity.
	 */
	public final BookShelfRepository bookManager = ManagerRegistry.getMyBookManager();
	/**
	 * True while a pack download is queued or running; the finish handlers and the cancel callback
	 * clear it, and while it is set tryDownloadMissingPack returns true without starting another
	 * download.
	 */
	public boolean downloadingBook = false;
	public String buyDate;
	public boolean isSample = false;
	public ReadingDirection readingDirection = ReadingDirection.NORMAL;
	public String toc;
	public boolean baseViewerOpened = false;
	public boolean isOpenFromPreviousIssue;
	public boolean hasStruct = false;
	public boolean hasToc = false;
	public boolean backPressed = false;
	public int seriesId = 0;
	public int seriesIssueId = 0;
	/**
	 * Set once the reader has been launched or control went back to the shelf;
	 * while set, the book is not opened again and no further packs are downloaded.
	 */
	public boolean returnedToShelf = false;
	/**
	 * Read from the book row; nativeBookId = bookId - bookIdOffset.
	 */
	public int bookIdOffset = 0;
	public int categoryId = 0;
	public int subsId = 0;
	/**
	 * Base URL the next pack is fetched from; startBookDownloadSync sets it to the main URL, and
	 * repeated failures flip it between bookFolderUrlMain and bookFolderUrlSpare.
	 */
	public String bookFolderUrl;
	public String bookFolderUrlMain;
	public String bookFolderUrlSpare;
	/**
	 * Failed pack downloads since the last URL switch; it is reset to 0 when the URL flips.
	 */
	public int downloadErrorCount = 0;
	/**
	 * Limit on download failures before the URL flips: with 3, the fourth failure (count 4 > 3)
	 * switches to the other folder URL.
	 */
	public static int maxDownloadRetries = 3;
	public static int getMaxDownloadRetries() {
		return maxDownloadRetries;
	}

	/**
	 * Cycles 0 to 4 and picks how many dots follow "Loading" in e-ink mode.
	 */
	public int loadingAnimationStep = 0;
	/**
	 * Encrypted key as a hex string, from the book row or the stored Book; while it is null,
	 * openBook asks the server again.
	 */
	public String encOptKey;
	/**
	 * Passed to Book.evaluateCaptureCode in onCreate; when that returns false the window gets
	 * FLAG_SECURE.
	 */
	public String allowCaptureCode;
	public String validThroughDate = "";

	/**
	 * Returns true when a download is already running, when the activity is leaving, or when a new
	 * download was just started; returns false only when all three scans find every pack present.
	 */
	public boolean tryDownloadMissingPack() {
		// Reports true when it cannot act, so a busy or leaving activity looks the same to a
		// caller as one that has started a download.
		if (!downloadingBook && !returnedToShelf) {
		} else {
			return true;
		}

		if(GlobalVariables.getCurrentUser()==null){
			GlobalVariables.refreshStoreCache(this);
		}
		// Number of packs, rounded up; for example, pageCount 25 and packSize 10 give 2 + 1 = 3
		// packs, numbered 0 to 2.
		int numberOfParts = pageCount / packSize + (pageCount % packSize > 0 ? 1:0); // ceil

		String targetBookPackPathStr;
		int targetPack;
		// Path used for logging and for the File checks; the pack lookups themselves go through
		// the DocumentFile targetFolder.
		String targetFolderStr = GlobalVariables.getStoreLocale()+ GlobalVariables.getCurrentUser().getUserName()+File.separator+bookIdStr;
		DocumentFile targetFolder = StorageUtils.findDocumentFromPath(bookIdStr);
		Boolean found = false;
		// (pageCount - 1) / packSize is integer division, so it is the index of the last pack,
		// e.g. 24 / 10 = 2; inverted reading starts its check from that end.
		int checkFrom = isInvertReading() ? (int)Math.ceil((pageCount - 1) / packSize) : 0;
		targetPack = checkFrom;
		File bookPackPathReplace = new File(targetFolderStr+"/"+bookFilePrefix+ "_"+ checkFrom +".meb");
		// When the book folder is not found or the start-edge pack file is absent, that start-edge
		// pack becomes the target before any scan runs.
		if(!(StorageUtils.isNotNull(targetFolder) && bookPackPathReplace.exists()))
		{
			found = true;
		}
		// The scans call targetFolder.findFile only when found is still false, and that requires
		// targetFolder to be non-null at the check above.
		if(!found) {
			// look for the first missing pack from the current page on, in reading direction
			if (!isInvertReading()) {
				// Forward pass: begin at the pack holding currentPage and walk toward the last
				// pack, stopping at the first pack that is not present.
				targetPack = currentPage / packSize;
				while (targetPack <= Math.ceil((pageCount - 1) / packSize)) {
					targetBookPackPathStr = targetFolderStr + "/" + bookFilePrefix + "_" + Integer.toString(targetPack) + ".meb";
					File bookPackPath = new File(targetBookPackPathStr);
					DocumentFile bookPackName = targetFolder.findFile(bookFilePrefix + "_" + Integer.toString(targetPack) + ".meb");
					if (StorageUtils.isNotNull(bookPackName)) {
						found = false;
						LogD("ASKPdfViewerActivity", "bookPackPath found in device: " + targetBookPackPathStr);
						targetPack++;
						continue;
					}
					LogD("ASKPdfViewerActivity", "bookPackPath not found: " + targetBookPackPathStr);
					found = true;
					break;
				}
			} else {
				// Inverted pass: begin at the current pack and walk down to pack 0.
				targetPack = currentPage / packSize;
				while (targetPack >= 0) {
					targetBookPackPathStr = targetFolderStr + "/" + bookFilePrefix + "_" + Integer.toString(targetPack) + ".meb";
					File bookPackPath = new File(targetBookPackPathStr);
					DocumentFile bookPackName = targetFolder.findFile(bookFilePrefix + "_" + Integer.toString(targetPack) + ".meb");
					if (StorageUtils.isNotNull(bookPackName)) {
						found = false;
						LogD("ASKPdfViewerActivity", "bookPackPath found in device: " + targetBookPackPathStr);
						targetPack--;
						continue;
					}
					LogD("ASKPdfViewerActivity", "bookPackPath not found: " + targetBookPackPathStr);
					found = true;
					break;
				}
			}
			GlobalVariables.logCheckPair("Check", "--------- 1 invert: " + isInvertReading() + " found: " + found);
		}
		// Second pass: scan the whole range from the start edge in reading direction, which
		// catches gaps behind the current page.
		if(!found) {
			// case missing middle
			for (targetPack=isInvertReading() ? (int)Math.ceil((pageCount - 1) / packSize):0; isInvertReading() ? targetPack >=0 : targetPack <= Math.ceil((pageCount - 1) / packSize); targetPack=isInvertReading() ? targetPack - 1 : targetPack + 1){
				targetBookPackPathStr = targetFolderStr+"/"+bookFilePrefix+ "_"+ Integer.toString(targetPack) +".meb";
				File bookPackPath = new File(targetBookPackPathStr);
				DocumentFile bookPackName = targetFolder.findFile(bookFilePrefix+ "_"+ Integer.toString(targetPack) +".meb");
				if(!StorageUtils.isNotNull(bookPackName))
				{
					LogD("ASKPdfViewerActivity", "bookPackPath not found: " + targetBookPackPathStr);
					found = true;
					break;
				}
				LogD("ASKPdfViewerActivity", "bookPackPath found in device: " + targetBookPackPathStr);
				found = false;
			}
			GlobalVariables.logCheckPair("Check", "--------- 2 invert: " + isInvertReading() + " found: " + found);
		}

		// Third pass: the same sweep bounded by numberOfParts; found stays false only if every
		// pack is present.
		if(!found){
			// case missing all
			for (targetPack=isInvertReading() ? numberOfParts - 1 : 0; isInvertReading() ? targetPack >= 0 : targetPack < numberOfParts;targetPack=isInvertReading() ? targetPack - 1 : targetPack + 1) {
				targetBookPackPathStr = targetFolderStr+"/"+bookFilePrefix+ "_"+ Integer.toString(targetPack) +".meb";
				File bookPackPath = new File(targetBookPackPathStr);
				DocumentFile bookPackName = targetFolder.findFile(bookFilePrefix+ "_"+ Integer.toString(targetPack) +".meb");
				if(!StorageUtils.isNotNull(bookPackName))
				{
					LogD("ASKPdfViewerActivity", "bookPackPath not found: " + targetBookPackPathStr);
					found = true;
					break;
				}
				LogD("ASKPdfViewerActivity", "bookPackPath found in device: " + targetBookPackPathStr);
				found = false;
			}
			GlobalVariables.logCheckPair("Check", "--------- 3 invert: " + isInvertReading() + " found: " + found);
		}
		// targetPack holds the first missing pack from whichever pass set found.
		if(found) {
			// Without a folder URL there is nothing to download from, so the server download-start
			// call fills bookFolderUrl before the pack request.
			if (bookFolderUrl == null || bookFolderUrl.isEmpty())
				startBookDownloadSync();
			downloadingBook = true;
			GlobalVariables.logCheckPair("Check", "downloadBookByUrl invert " + isInvertReading() + " currentPage " + currentPage + " targetPack " + targetPack);
			startPackDownload(targetPack);

			return true;
		}

		return false;
	}

	/**
	 * Creates the user folder, sets bookFilePrefix, bookIdStr, packFileName and bookFile, and then
	 * decides whether to fetch book info or open the book.
	 */
	public final void prepareBookFolder() {
		UserInfo _tmpUserProfile = ManagerRegistry.getUserManager().getUserProfile();

		// Left empty when there is no profile, so the book folder is then created directly under
		// AppConfig.bookRootFolder.
		String userDirName = "";
		if (_tmpUserProfile != null)
		{
			userDirName = _tmpUserProfile.getUserName();
		}
		String bookDirName = Integer.toString(bookId);
		String userDirPath = AppConfig.bookRootFolder + userDirName;

		DirectoryUtils.ensureDirectory(new File(userDirPath));

		String bookPackFileName = Integer.toString(packNum);
		// determine prefix file name of book
		TextFormatUtils.leftPad(bookDirName, 10, "0");

		// Local pack files are named from nativeBookId, e.g. nativeBookId 456 with packNum 2 gives
		// "0000000456_2.meb".
		bookFilePrefix = TextFormatUtils.leftPad(nativeBookId + "", 10, "0");

		bookIdStr = bookDirName;

		String bookDirPath = userDirPath + File.separator + bookIdStr;
		File bookDir = new File(bookDirPath);
		// Everything that needs the book folder runs in this callback, so packFileName and
		// bookFile stay unset until the directory step reports back.
		DirectoryUtils.ensureDirectoryWithCallback(bookDir, result -> {
			packFileName = bookFilePrefix + "_" + bookPackFileName + ".meb";
			bookFile = new File(bookDir, packFileName);

			int numberOfPacks = countPackFiles(bookDir);
			int expectedNumOfPacks = pageCount / packSize + (pageCount % packSize > 0 ? 1:0); // ceil
			LogD("ASKPdfViewerActivity", "numberOfPacks/expectedNumOfPacks = " + numberOfPacks + "/" + expectedNumOfPacks);
			// Packs are missing: online, request book info so the server paths are known before
			// downloading; offline, open with whatever packs are on disk.
			if (numberOfPacks < expectedNumOfPacks)
			{
				boolean isNetworkAvailable = checkInternetConnection();
				if(isNetworkAvailable)
				{
					requestBookInfo();
				}
				else
				{
					openBook();
				}
			}
			else
			{
				LogD("ASKPdfViewerActivity", "All pack has been downloaded");

				openBook();
			}

			returnedToShelf = false;

			// Marks the book as opened on the shelf each time the folder step completes.
			bookManager.markBookOpened(bookId);
		});
	}

	@Override
	public void getASKAsyncTaskProgressUpdate(int progress) {
		updateLoadingProgress(progress);
	}

	public void showInvalidTokenDialog() {
		InvalidTokenDialog.showInvalidTokenDialog(this);
	}

	/**
	 * A cancelled pack download clears the busy flag so tryDownloadMissingPack can start a new
	 * one.
	 */
	@Override
	public void getASKAsyncTaskCancel(String param) {

		if (param.startsWith("downloadBookByUrl")) {
			downloadingBook = false;
		}
	}

	/**
	 * Handles results that come back through the ASK async-task channel; a pack download result
	 * chains into the next missing pack in the same way as downloadPackFromUrl's finish handler.
	 */
	@Override
	public void getASKAsyncTaskFinishedResponseString(String param, String result) {
		if (GlobalVariables.getCurrentUser() == null) {
			LogD("ASKActivity", "GlobalVariables.loadUserProfile");
			GlobalVariables.refreshStoreCache(this);
		}

		if (result != null) {
			JSONObject jsonObjRecv;
			String message = null;
			Boolean isSuccess = false;

			// If parsing fails, message stays null and isSuccess stays false, so the result counts
			// as a failed download.
			try {
				jsonObjRecv = new JSONObject(result);
				LogD("ASKPdfViewerActivity", "jsonObjRecv = " + jsonObjRecv.toString());

				JSONObject jsonObjStatus = jsonObjRecv.getJSONObject("status");
				message = jsonObjStatus.getString("message");
				isSuccess = (Boolean) jsonObjStatus.get("success");
				LogD("ASKPdfViewerActivity", "success = " + isSuccess);
				LogD("ASKPdfViewerActivity", "message = " + message);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Pack download results carry the "downloadBookByUrl" prefix that downloadPackFromUrl
			// puts in its item name.
			if (param.startsWith("downloadBookByUrl"))
			{
				downloadingBook = false;
				StringTokenizer token = new StringTokenizer(param, "/");
				String[] tmpStrArr = new String[2];
				int index = 0;
				while (token.hasMoreElements())
				{

					tmpStrArr[index] = token.nextToken();
					index++;
				}

				String partNumber = tmpStrArr[1];

				Book book = bookManager.getBookAt(bookId);
				if(book!=null)
				{
					book.updateLoadedFileCount();
					GlobalVariables.incrementCounter();
				}

				// Out of space: show the alert, finish when it is dismissed, and start no further
				// downloads.
				if (message !=null && message.contains("NotEnoughSpaceError"))
				{
					showAlertDialog("Not enough space",
							"There is not enough free space in disk.\n\n"
									+ "คุณมีพื้นที่ในอุปกรณ์ไม่เพียงพอ ",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									ASKPdfViewerActivity.this.finish();
								}
							}
					);
					return;
				}
				if(!isSuccess)
					downloadErrorCount = downloadErrorCount+1;

				// Past the retry limit the URL flips only when a spare exists; without one the
				// counter keeps rising and the chain still continues below.
				if(downloadErrorCount > maxDownloadRetries){
					GlobalVariables.logCheckInfo("errorDownloadPack switch book path");
					if(bookFolderUrlSpare != null && !bookFolderUrlSpare.isEmpty()) {
						if (bookFolderUrl.equals(bookFolderUrlMain)) {
							GlobalVariables.logCheckInfo("errorDownloadPack bookFolderUrl_spare " + bookFolderUrlSpare);
							bookFolderUrl = bookFolderUrlSpare;
						} else {
							GlobalVariables.logCheckInfo("errorDownloadPack bookFolderUrl_main " + bookFolderUrlMain);
							bookFolderUrl = bookFolderUrlMain;
						}
						downloadErrorCount = 0;
					}
				}
				LogD("Check",param + " isBaseViewerOpened" + baseViewerOpened);
				// Opens the book as soon as the pack holding the current page has arrived, without
				// waiting for the remaining packs.
				if (Integer.valueOf(partNumber) == packNum) {
					if(!baseViewerOpened) {
						openBook();
					}
				}

				String userName = GlobalVariables.getCurrentUser().getUserName();
				String userAlbumPath = AppConfig.bookRootFolder + userName;
				String bookId = bookIdStr;
				String bookDirPath = userAlbumPath + File.separator + bookId;
				int numberOfPacks = countPackFiles(new File(bookDirPath));
				int expectedNumOfPacks = pageCount / packSize + (pageCount % packSize > 0 ? 1:0); // ceil
				LogD("ASKPdfViewerActivity", "numberOfPacks/expectedNumOfPacks = " + numberOfPacks + "/" + expectedNumOfPacks);

				// While paused the chain stops here, and no new download is started from this
				// handler.
				if (isPaused) {
					LogD("ASKPdfViewerActivity", "ACTIVITY PAUSED stop download");
				}
				else {
					if (numberOfPacks < expectedNumOfPacks) {
						tryDownloadMissingPack();
					}
					else {
						LogD("ASKPdfViewerActivity", "All file download has been finished");
						if(!baseViewerOpened) {
							openBook();
						}
					}
				}
			}

			else if (!isSuccess) {
				if ("MYBOOKInvalidToken".equals(message)) {
					showInvalidTokenDialog();
				}
				else {
					showAlertMessage("Connection Error" + " , " + message);
				}

			}
			super.getASKAsyncTaskFinishedResponseString(param, result);
		}
		else {
			// A null result is treated as a timeout, and the screen closes.
			showAlertMessage("Connection timeout, cannot download this book");
			finish();
		}
	}

	/**
	 * Fetches book info with 60000 as the timeout; on success it records the page count and URLs,
	 * tries to open the book, and then starts filling in missing packs.
	 */
	public void requestBookInfo() {
		bookManager.downloadBook(bookId, 60000,
				(status, errorMessage) -> {
					if ("MYBOOKInvalidToken".equals(status)) {
						showInvalidTokenDialog();
					}
					else {
						showAlertMessage("Connection Error" + " , " + errorMessage);
					}
					return null;
				},
				(book, optkey, bookPathMain, bookPathSpare, pack_size) -> {
					// Page count comes from the alter edition when the stored Book uses it, and
					// from the main edition otherwise.
					pageCount = book.isUsingAlter() == Book.BOOK_ALTER_TYPE_ALTER ? book.getAlterPageCount() : book.getPageCount();
					this.optKey = optkey;
					// Only the main and spare URLs are set here, so unless bookFolderUrl is
					// already set, tryDownloadMissingPack calls startBookDownloadSync to fill it.
					bookFolderUrlMain = bookPathMain;
					bookFolderUrlSpare = bookPathSpare;
					encOptKey = book.getUsingEncodedOptKey();
					packFileName = bookFilePrefix + "_" + packNum+ ".meb";

					// An open attempt happens before downloading; openBook falls back to any pack
					// already on disk.
					if (!baseViewerOpened) {
						openBook();
					}
					tryDownloadMissingPack();
					return null;
				});
	}

	@Override
	public void logout() {
		GlobalVariables.logPair("ASKPdfViewerActivity", "          logout");
		Intent intent = new Intent();
		intent.putExtra("message", "MYBOOKInvalidToken");

		setResult(RESULT_OK, intent);

		finish();//finishing activity
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		GlobalVariables.logPair("Check", ASKPdfViewerActivity.class.getName() + " ---- onActivityResult");

		super.onActivityResult(requestCode, resultCode, data);

		if (data != null && data.getStringExtra("message") != null) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("message", data.getStringExtra("message"));
			setResult(RESULT_OK, resultIntent);
			if ("MYBOOKInvalidToken".equals(data.getStringExtra("message") )) {
				logout();
			}
		} else {
			GlobalVariables.logPair("Check", "ASKPdfViewerActivity ---- onActivityResult message is null");
		}

		// The reader may return after the user cache has been dropped; if reloading it does not
		// bring the user back, the activity just closes.
		if(GlobalVariables.getCurrentUser()==null){
			LogD("ASKPdfViewerActivity", "GlobalVariables.loadUserProfile");
			GlobalVariables.refreshStoreCache(this);
			if(GlobalVariables.getCurrentUser()==null) {
				getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				finish();
				return;
			}
		}


		if(data!=null && data.getExtras()!=null)
		{
			// A cancel result with extras carries the page the reader was on, which is saved as
			// the last opened page.
			if(resultCode == RESULT_CANCELED)
			{
				int pageNum = data.getIntExtra("currentPage", 0);
				LogD("ASKPdfViewerActivity", "bookmark on page = " + pageNum);
				bookManager.updateLastOpened(bookId, pageNum, null);
				returnedToShelf = true;

				getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				finish();
				LogD("ASKPdfViewerActivity", "back to My Shelf...");
			}
		}
		else
		{
			// With no extras, the screen still returns to the shelf and stops further downloads
			// through returnedToShelf.
			returnedToShelf = true;

			getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			finish();
			LogD("ASKPdfViewerActivity", "back to My Shelf...");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every later step needs the current user; if reloading the cache does not produce one,
		// the activity finishes before any layout is set.
		if(GlobalVariables.getCurrentUser()==null){
			LogD("ASKPdfViewerActivity", "GlobalVariables.loadUserProfile");
			GlobalVariables.refreshStoreCache(this);
			if(GlobalVariables.getCurrentUser()==null) {
				getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				finish();
				return;
			}
		}
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		isPaused = false;
		optKey = null;
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			readLaunchExtras(extras);
		}

		String currentBookIdStr = Integer.toString(bookId);
		// FLAG_SECURE keeps the window out of screenshots and non-secure displays when the capture
		// code does not allow capture.
		if (Build.VERSION.SDK_INT >= 11) {
			if(!Book.evaluateCaptureCode(GlobalVariables.getCurrentUser().getServerId(), currentBookIdStr, allowCaptureCode)){
				getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE, android.view.WindowManager.LayoutParams.FLAG_SECURE);
			}
		}

		// E-ink devices get their own layout and a text loading indicator instead of the spinner.
		if(AppConfig.isEinkReader){
		setContentView(R.layout.einkaskpdfviewerlayout);
	}
		else{
		setContentView(R.layout.askpdfviewerlayout);}

		AnalyticsHelper.setScreen(this,"PDFViewer_" + bookId);

		statusTextView = (TextView)findViewById(R.id.statusTextView);
		ResourceUtils.applyWindowColor(getWindow(), ResourceUtils.getColor(R.color.app_color_base_window_bg_dark));

		if(!AppConfig.isEinkReader)
		{
			progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
			progressBar1.setVisibility(View.VISIBLE);
		}
		else
		{
			statusTextView.setText("Loading");
		}

		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		progressBar2.setVisibility(View.VISIBLE);

		// Without the database helper the book row cannot be read, so the screen closes.
		if (GlobalVariables.dbHelper == null) {
			LogD("ASKPdfViewerActivity", "ERROR! loading GlobalVariables.dbHelperObj is NULL!");
			this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			finish();
			return;
		}

		AlterType alterType = AlterType.MAIN;

		SQLiteDatabase db;
		try {
			db = GlobalVariables.dbHelper.getReadableDatabase();
		} catch (SQLiteException e) {
			GlobalVariables.logCheckTrace("Cannot open data base");
			finish();
			return;
		}

		try {
			// try to see is it alter or not
			if (true) {

				// Reads the row for this user and book; if several rows match, the fields from the
				// last row win.
				String query = "SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;";
				Cursor cur = db.rawQuery(query, new String[]{GlobalVariables.getCurrentUser().getUserName(), currentBookIdStr});
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					this.bookName = cur.getString(cur.getColumnIndex("book_name"));
					LogD("ASKPdfViewerActivity", "cur.getInt(11) = " + cur.getInt(11));
					this.isSample = cur.getInt(cur.getColumnIndex("is_sample")) != 0 ? true : false;
					this.buyDate = cur.getString(cur.getColumnIndex("buy_date"));

					// Pack layout and encrypted key come from the alter_* columns when the shelf
					// entry for this PDF is the alter edition.
					if(bookManager.getShelfEntry(bookId, ContentFormat.PDF) == AlterType.ALTER)
					{
						this.pageCount = cur.getInt(cur.getColumnIndex("alter_page_count"));
						this.packSize = cur.getInt(cur.getColumnIndex("alter_pack_size"));
						encOptKey = cur.getString(cur.getColumnIndex("alter_enc_optkey"));
					}
					else
					{
						this.pageCount = cur.getInt(cur.getColumnIndex("page_count"));
						this.packSize = cur.getInt(cur.getColumnIndex("pack_size"));
						encOptKey = cur.getString(cur.getColumnIndex("enc_optkey"));
					}
					this.currentPage = cur.getInt(cur.getColumnIndex("current_page"));
					bookIdOffset = cur.getInt(cur.getColumnIndex("book_id_offset"));
					this.toc = cur.getString(cur.getColumnIndex("toc"));
					this.readingDirection = ReadingDirection.fromTypeValue(cur.getInt(cur.getColumnIndex("invert_read_direction")));
					// Inverted reading opened from a previous issue always starts from page 0.
					if(isInvertReading() && isOpenFromPreviousIssue) {
						this.currentPage = 0;
					}
					GlobalVariables.logCheckInfo("ASKPdfViewer CurrentPage :: "+this.currentPage+"isOpenFromPreviousIssue = "+ isOpenFromPreviousIssue+" readingDirection = "+ isInvertReading());
					this.seriesId = cur.getInt(cur.getColumnIndex("series_id"));
					this.seriesIssueId = cur.getInt(cur.getColumnIndex("series_issue_id"));
					GlobalVariables.logCheckInfo("get TOC from ASKPdfViewerActivity = " + toc);
					if (this.packSize < 1) { this.packSize = 1; }
					allowCaptureCode = cur.getString(cur.getColumnIndex("allow_capture_code"));
					validThroughDate = cur.getString(cur.getColumnIndex("valid_through_date"));
					parentPackageBookId = cur.getInt(cur.getColumnIndex("parent_package_book_id"));
					categoryId = cur.getInt(cur.getColumnIndex("category_id"));
					subsId = cur.getInt(cur.getColumnIndex("subs_id"));
					cur.moveToNext();
				}
				cur.close();
			}
		} catch (Exception e) {
			Book book = bookManager.getBookAt(bookId);
			if(book!=null)
			{
				int alterTypeValue = book.isUsingAlter();
				alterType = AlterType.fromValue(alterTypeValue);
			}
		} finally {
			// The database is closed in every case, including after an exception.
			db.close();
		}

		nativeBookId = bookId - bookIdOffset;

// if current page = 0 that mean is still not open the book
		// then we need pack no.0 and page no. also 0
		if(currentPage == 0)
		{
			packNum = 0;
			pageInPack = 0;
		}
		else
		{
			// if book is already open somewhere we must know using current page of it
			// in order to compute pack no. and page no. of the page
			packNum = currentPage / packSize;
			pageInPack = currentPage % packSize;
		}

		LogD("ASKPdfViewerActivity", "this.currentPage = " + this.currentPage);
		LogD("ASKPdfViewerActivity", "this.packSize = " + this.packSize);
		LogD("ASKPdfViewerActivity", "this.packNum = " + this.packNum);
		LogD("ASKPdfViewerActivity", "this.pageInPack = " + this.pageInPack);

		prepareBookFolder();
	}

	@Override
	public void onPause() {
		GlobalVariables.logPair("Check", ASKPdfViewerActivity.class.getName() + " ---- onPause");
		// The download finish handlers check isPaused and stop the pack chain while it is set.
		isPaused = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		GlobalVariables.logPair("Check", ASKPdfViewerActivity.class.getName() + " ---- onResume");
		isPaused = false;
		super.onResume();
	}

	@Override
	public void onDestroy() {
		GlobalVariables.logPair("Check", ASKPdfViewerActivity.class.getName() + " ---- onDestroy");
		super.onDestroy();

	}

	@Override
	public void onBackPressed(){
		// After back is pressed, openBook returns at once, so a download that finishes later does
		// not start the reader.
		backPressed = true;
		super.onBackPressed();

	}

	/**
	 * Starts with a folder retry count of 0; ensurePackFolderAndDownload allows one delayed retry.
	 */
	public void startPackDownload(final int targetPackNum) {
		ensurePackFolderAndDownload(targetPackNum, 0);
	}

	public final boolean isInvertReading() {
		return readingDirection == ReadingDirection.INVERT;
	}

	/**
	 * Asks the server to start a download and copies back the page count, key and folder URLs for
	 * whichever edition (main or alter) the stored Book uses; offline or with a null response it
	 * returns without changes.
	 */
	public void startBookDownloadSync() {
		GlobalVariables.logPair("CheckASKPdfViewerActivity","doBookDownloadStartMebSync");
		if (!checkInternetConnection()) {
			return;
		}
		final BookDownloadStartMebResponse meResponseResult = bookManager.startDownload(bookId).getData();
		if (meResponseResult == null) {
			GlobalVariables.logCheckPair("ASKPdfViewerActivity", "myBookManager.callBookDownloadStartMebSync response is null");
			return;
		}

		com.belroto.meb.asynctask.webservice.Status resultStatus = meResponseResult.getStatus();

		String message = resultStatus.getMessage();
		Boolean isSuccess = resultStatus.getSuccess();
		if (isSuccess)
		{
			Book mmb = bookManager.getBookAt(bookId);
			int alterType = Book.BOOK_ALTER_TYPE_MAIN;
			if(mmb!=null)
			{
				alterType = mmb.isUsingAlter();
			}

			String optKeyMain = meResponseResult.getOpt_key();
			int pageCountMain = meResponseResult.getPage_count();
			String bookPathMain = meResponseResult.getBook_path();
			String bookPathSpare = meResponseResult.getBook_path_spare();
			String optkeyAlter = meResponseResult.getAlter_opt_key();
			int pageCountAlter = meResponseResult.getAlter_page_count();
			String bookPathAlter = meResponseResult.getAlter_book_path();
			String bookPathAlterSpare = meResponseResult.getAlter_book_path_spare();
			if(alterType == Book.BOOK_ALTER_TYPE_ALTER)
			{
				pageCount = pageCountAlter;
				optKey = optkeyAlter;
				bookFolderUrlMain = bookPathAlter;
				bookFolderUrlSpare = bookPathAlterSpare;
			}
			else {
				pageCount = pageCountMain;
				optKey = optKeyMain;
				bookFolderUrlMain = bookPathMain;
				bookFolderUrlSpare = bookPathSpare;
			}
			// Both URLs are normalized, and the active URL is reset to the main one.
			bookFolderUrlMain = AppVersion.normalizeUrl(bookFolderUrlMain);
			bookFolderUrlSpare = AppVersion.normalizeUrl(bookFolderUrlSpare);
			bookFolderUrl = bookFolderUrlMain;
			// The encrypted key comes from the stored Book, not from the response, and it is null
			// when the book is not on the shelf.
			encOptKey = mmb == null ? null : mmb.getUsingEncodedOptKey();

			LogD("ASKPdfViewerActivity", "optKey from json received = " + (optKey != null));
			LogD("ASKPdfViewerActivity", "bookFolderUrl from json = " + bookFolderUrl);

		} else {
			GlobalVariables.logPair("ASKPdfViewerActivity","success false, message = '" + message + "'");
			if ("MYBOOKInvalidToken".equals(message)) {
				showInvalidTokenDialog();
			} else {
				showAlertMessage("Connection Error" + " , " + message);
			}
		}

	}

	/**
	 * Decrypts the key, finds a pack file on disk and starts PdfReaderActivity; if no pack exists
	 * yet it waits for downloads, rechecks the folder, or closes.
	 */
	public void openBook() {
		if(backPressed) {
			GlobalVariables.logCheckTrace("openBook BACK");
			return;
		}
		LogD("ASKPdfViewerActivity", "openBook");
		String currentBookIdStr;
		// The reader is started at most once, and never after the screen has gone back to the
		// shelf.
		if(baseViewerOpened || returnedToShelf)
			return;
		// A missing encrypted key triggers one server sync, which may set encOptKey from the
		// stored Book.
		if(this.encOptKey == null)
		{
			startBookDownloadSync();
		}

		currentBookIdStr = Integer.toString(this.bookId);

		// The device UUID string is the pass phrase for decrypting encOptKey.
		String passPhrase = GlobalVariables.getDeviceUuid(this).toString();
		GlobalVariables.logCheckPair("Check","openBook passPhrase length: " + passPhrase.length());
		GlobalVariables.logCheckPair("Check", "openBook encOptKey: " + this.encOptKey);
		if (this.encOptKey != null) {
			File file = null;
			String decOptKeyStr = null;
			try {
				decOptKeyStr = AesCrypto.decryptFromHex(passPhrase, this.encOptKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// When decryption fails, go online, sync and retry once; offline, the book cannot be
			// opened.
			if(decOptKeyStr == null){
				if(checkInternetConnection()) {
					startBookDownloadSync();
					if (this.encOptKey != null) {
						try {
							decOptKeyStr = AesCrypto.decryptFromHex(passPhrase, this.encOptKey);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						GlobalVariables.logCheckPair("Check","openBook finish ---- encOptKey: " + this.encOptKey + " while create decOptKeyStr" );
						this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						showAlertMessage("Cannot open this book");
						finish();
						return;
					}

				}else{
					GlobalVariables.logCheckPair("Check","openBook finish ---- encOptKey: " + this.encOptKey + " while create decOptKeyStr");
					this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					showAlertMessage("No internet connection. Cannot open this book");
					finish();
					return;
				}
			}
			GlobalVariables.logCheckPair("Check", "openBook decOptKeyStr decrypted: " + (decOptKeyStr != null));
			if(decOptKeyStr == null){
				this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				showAlertMessage("Cannot open this book");
				finish();
				return;
			}
			// The decrypted text contains the user name and server id joined together; that part
			// is removed before the key goes to the reader.
			this.optKey = decOptKeyStr.replace(GlobalVariables.getCurrentUser().getUserName()+GlobalVariables.getCurrentUser().getServerId(), "");

			this.preOptKey = generatePreOptKey(this.bookId + "", this.isSample, this.buyDate, Integer.toString(this.pageCount));

			String bookFileNameWithoutExt = packFileName.replace(".meb","");
			String packNumStr = Integer.toString(packNum);
			String bookFolderPath = GlobalVariables.getStoreLocale() + GlobalVariables.getCurrentUser().getUserName() + File.separator + bookIdStr;
			int expectedNumOfPacks = pageCount / packSize + (pageCount % packSize > 0 ? 1:0); // ceil

			// Uses the start pack when it is present; otherwise takes the first pack found from 0
			// upward, and passes that pack's name and number to the reader.
			boolean isThisBookExist = bookFile.exists();
			if(!isThisBookExist) {
				int part;
				for (part=0; part <= expectedNumOfPacks-1; part=part + 1){
					packNumStr = Integer.toString(part);

					bookFileNameWithoutExt = bookFilePrefix+ "_"+ packNumStr;
					bookFolderPath = GlobalVariables.getStoreLocale() + GlobalVariables.getCurrentUser().getUserName() + File.separator + bookIdStr;
					GlobalVariables.logPair("Check", "openBook .... looking for bookfile: " + bookFolderPath + "/" + bookFileNameWithoutExt);
					file = new File(bookFolderPath, bookFileNameWithoutExt + ".meb");
					File bookFolderReplace = new File(GlobalVariables.getStoreLocale());
					DocumentFile dUserFolder = DocumentFile.fromFile(bookFolderReplace).findFile(GlobalVariables.getCurrentUser().getUserName());
					if(dUserFolder != null)
					{
						dUserFolder.findFile(bookIdStr);
					}

					// A pack counts as present only if the user folder is also found under the
					// store locale through DocumentFile.
					isThisBookExist = file.exists() && dUserFolder != null;
					if(isThisBookExist){
						break;
					}
				}
			} else {
				file = bookFile;
			}

			GlobalVariables.logCheckPair("Check","openBook isThisBookExist " + isThisBookExist);

			if (isThisBookExist) {
				GlobalVariables.logCheckPair("Check", "openBook open book " + bookFileNameWithoutExt);
				Intent intent = new Intent(ASKPdfViewerActivity.this, PdfReaderActivity.class);
				intent.putExtra("bookIdStr", currentBookIdStr);
				intent.putExtra("nativeBookIdStr", nativeBookId + "");
				intent.putExtra("bookFileNameWithoutExt", bookFileNameWithoutExt);
				intent.putExtra("packNumStr", packNumStr);
				intent.putExtra("bookFolderPath", bookFolderPath);
				// Same value as bookFilePrefix plus "_", so the reader can build the name of any
				// pack.
				intent.putExtra("bookFileNamePattern", TextFormatUtils.leftPad((bookId - bookIdOffset) + "", 10, "0") + "_");
				intent.putExtra("expectedNumOfPacks", expectedNumOfPacks);
				intent.putExtra("packSize", packSize);
				intent.putExtra("bookName", bookName);
				intent.putExtra("pageInPack", pageInPack);
				intent.putExtra("currentPage", currentPage);
				intent.putExtra("pageCount", pageCount);
				intent.putExtra("preOptKey", preOptKey);
				intent.putExtra("optKey", optKey);
				intent.putExtra("toc", toc);
				intent.putExtra("hasStruct", hasStruct);
				intent.putExtra("hasToc", hasToc);
				intent.putExtra("isOpenFromPreviousIssue", isOpenFromPreviousIssue);
				intent.putExtra("series_id", seriesId);
				intent.putExtra("series_issue_id", seriesIssueId);
				intent.putExtra("allowCaptureCode", allowCaptureCode);
				intent.putExtra("valid_through_date", validThroughDate);
				intent.putExtra("parent_package_id", parentPackageBookId);
				intent.putExtra("category_id", categoryId);
				intent.putExtra("subs_id", subsId);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.fromFile(file));
				GlobalVariables.logWarning("Check", "openBook ASKPdfViewerActivity startActivityForResult ---- PdfReaderActivity");
				startActivityForResult(intent, 0);

				baseViewerOpened = true;
			}
			// Once the reader is started, returnedToShelf stops pending downloads and this screen
			// closes.
			if(baseViewerOpened)
			{
				returnedToShelf = true;
				finish();
			}
			else{
				// With no pack on disk and nothing downloading, the folder check runs again when
				// online and may request book info; offline the screen closes.
				if(!downloadingBook) {
					if(checkInternetConnection())
						prepareBookFolder();
					else {
						this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						showAlertMessage("No internet connection. Cannot open this book");
						finish();
					}
				}
			}
		}else{
			GlobalVariables.logCheckPair("Check","openBook finish ---- encOptKey: " + this.encOptKey);
			this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			showAlertMessage("Cannot open this book");
			finish();
		}
	}

	/**
	 * Makes sure the local book folder exists off the main thread, then downloads the pack;
	 * without a usable URL it fetches the server paths instead.
	 */
	public void ensurePackFolderAndDownload(int packNumber,int maxRetry) {
		if(returnedToShelf)
			return;
		// The literal string "null" is rejected along with a null reference.
		if(this.bookFolderUrl!= null && !"null".equals(this.bookFolderUrl) && this.bookIdStr!= null && this.bookFilePrefix!= null) {
			// The local file uses the native prefix, while the remote file uses the prefix from
			// the URL, e.g. ".../123/1/" with pack 4 fetches "0000000123_4.meb" and saves it as
			// "0000000456_4.meb" when nativeBookId is 456.
			String bookPackFileNameNative = bookFilePrefix + "_" + packNumber + ".meb";
			GlobalVariables.logCheckPair("Check","nativeFileName " + bookPackFileNameNative);
			String[] arrayBookFolderUrl = this.bookFolderUrl.split("/");
			// The server file prefix is the second-to-last URL segment padded to 10 digits (the
			// trailing empty part is dropped), e.g. ".../123/1/" gives "0000000123".
			String numberString = String.valueOf(arrayBookFolderUrl[arrayBookFolderUrl.length - 2]);
			String LETTER_PAD = "0";
			numberString = TextFormatUtils.leftPad(numberString, 10, LETTER_PAD);
			String bookPackFileName = numberString + "_" + packNumber + ".meb";
			String bookUrl = this.bookFolderUrl + bookPackFileName;

			String userAlbumPath = AppConfig.bookRootFolder + GlobalVariables.getCurrentUser().getUserName();
			String bookId = bookIdStr;
			String bookFolderPath = userAlbumPath + File.separator + bookId;
			String bookPackPath = bookFolderPath + "/" + bookPackFileNameNative;

			new AsyncTask() {
				@Override
				public Object doInBackground(Object[] objects) {
					File bookFolder = new File(bookFolderPath);

					if (bookFolder.isDirectory() && !bookFolder.exists()) {
						bookFolder.mkdirs();
					}

					// If the path is not a directory, delete whatever is there and create the
					// folder; if that fails, delete recursively and try once more.
					if (!bookFolder.isDirectory()) {
						if (bookFolder.exists()) {
							GlobalVariables.deleteFileSafely(bookFolder);
						}

						boolean success = bookFolder.mkdirs();

						if (bookFolder.isDirectory() && success)
						{
							GlobalVariables.logPair("Check", "bookFolder " + bookFolder.getAbsolutePath() + " was created");
						}
						else
						{
							GlobalVariables.logPair("Check", "bookFolder mkdirs success " + success);
							GlobalVariables.deleteDirectoryRecursive(bookFolder);

							bookFolder.mkdirs();

							if (!bookFolder.isDirectory()) {
								GlobalVariables.logWarning("Check", "bookFolder is not directory !!!");

								// The retry is posted to the main looper because this code runs on
								// the background thread.
								final Handler handler = new Handler(ASKPdfViewerActivity.this.getMainLooper());

								// retry once after a delay, then give up by killing the process
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if(maxRetry < 1)
											ensurePackFolderAndDownload(packNumber,maxRetry + 1);
										else
										{
											android.os.Process.killProcess(android.os.Process.myPid());									}
									}
								}, 3000);
							}
						}
					}
					return null;
				}

				@Override
				public void onPostExecute(Object o) {
					// Passes the downloaded pack number so the finish handler can tell whether
					// it is the start pack.
					ASKPdfViewerActivity.this.downloadPackFromUrl(packNumber, bookPackPath, bookUrl);
				}
			}.execute();
		}
		else{
			downloadingBook = false;
			startBookDownloadSync();
		}
	}
	/**
	 * bookId comes from the navigation URI when one is present and parses, and otherwise from the
	 * "bookId" extra, defaulting to 0.
	 */
	public final void readLaunchExtras(Bundle extras) {
		String navUri = extras.getString("activity_navigation_uri");
		ReaderNavigationData navData = navUri == null ? null : ReaderIntentFactory.parseNavigationUri(navUri);
		bookId = navData != null
				? navData.getBookId()
				: extras.getInt("bookId", 0);
		allowCaptureCode = extras.getString("allowCaptureCode");
		isOpenFromPreviousIssue = extras.getBoolean("isOpenFromPreviousIssue", false);
		hasStruct = extras.getBoolean("hasStruct", false);
		hasToc = extras.getBoolean("hasToc", false);
	}

	/**
	 * E-ink mode cycles the dot text and scales percent to 0 to 5, e.g. 60 / 20 = 3; other modes
	 * show the percent on a 0 to 100 bar.
	 */
	public final void updateLoadingProgress(int currentProgress) {
		int progress;
		if (AppConfig.isEinkReader){
			if (loadingAnimationStep == 0)
				statusTextView.setText("Loading.");
			if (loadingAnimationStep == 1)
				statusTextView.setText("Loading..");
			if (loadingAnimationStep == 2)
				statusTextView.setText("Loading...");
			if (loadingAnimationStep == 3)
				statusTextView.setText("Loading....");
			if (loadingAnimationStep == 4)
				statusTextView.setText("Loading.....");
			loadingAnimationStep++;
			if (loadingAnimationStep == 5)
				loadingAnimationStep = 0;
			progressBar2.setMax(5);
			progress = currentProgress / 20;
			} else {
			progressBar2.setMax(100);
			progress = currentProgress;
		}
		progressBar2.setProgress(progress);
	}

	/**
	 * MD5 hex of the device UUID is joined with the server user id, the book id, "1" or "0" for
	 * sample, and the page count, and the result is hashed again; a failed encoding is only
	 * logged.
	 */
	public String generatePreOptKey(String bookId, boolean isSample, String buyDate, String numberOfPage) {
		LogD("ASKPdfViewerActivity", "generatePreOptKeyMeb "+bookId);
		String signBy = bookId;
		String deviceUuid = GlobalVariables.getDeviceUuid(this).toString();
		MD5 m5 = new MD5();
		try {
			m5.Update(deviceUuid, null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String encDeviceId = m5.asHex();
		LogD("ASKPdfViewerActivity", "encDeviceId computed");

		String userId = GlobalVariables.getCurrentUser().getServerId();
		String isSampleStr = isSample ? Integer.toString(1) : Integer.toString(0);
		LogD("ASKPdfViewerActivity", "isSampleStr = " + isSampleStr);
		String preOptKeyStrSource = encDeviceId + userId + signBy + isSampleStr + numberOfPage;
		LogD("ASKPdfViewerActivity", "sum preOptKey string BEFORE MD5 length = " + preOptKeyStrSource.length());
		MD5 m5a = new MD5();
		try {
			m5a.Update(preOptKeyStrSource, null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String preOptKey = m5a.asHex();
		LogD("ASKPdfViewerActivity", "preOptKey generated");

		return preOptKey;
	}

	/**
	 * Downloads one pack; the item name starts with "downloadBookByUrl/" so the async-task
	 * callbacks can tell pack downloads apart.
	 */
	public final void downloadPackFromUrl(final int targetPackNum, final String bookPackPath, final String bookUrl) {
		GlobalVariables.logCheckInfo("downLoadFile start " + bookPackPath + " :: " + bookUrl);
		final String itemNameCallBack = "downloadBookByUrl/" + bookPackPath;
			FileDownloadTask task = new FileDownloadTask(itemNameCallBack, bookPackPath, new FileDownloadTask.FileDownloadListener() {
				@Override
				public void onProgress(String item, int percent, long downloadedBytes, long totalBytes) {
					updateLoadingProgress(percent);
				}

				@Override
				public void onFinished(String item, boolean success, String errorMessage) {
					downloadingBook = false;
					Book book = bookManager.getBookAt(bookId);
					if (book != null) {
						book.updateLoadedFileCount();
						GlobalVariables.incrementCounter();
					}

					// Out of space stops the chain; the dialog closes the screen when dismissed.
					if (errorMessage != null && errorMessage.contains("NotEnoughSpaceError")) {
						runOnUiThread(() -> showAlertDialog(
								"Not enough space",
								"There is not enough free space in disk.\n\nคุณมีพื้นที่ในอุปกรณ์ไม่เพียงพอ ",
								(dlg, which) -> ASKPdfViewerActivity.this.finish()
						));
						return;
					}

					if (!success) downloadErrorCount++;
					// Past the retry limit, flip between the main and spare URLs and reset the
					// count; with no spare URL, show an alert and close.
					if (downloadErrorCount > maxDownloadRetries) {
						GlobalVariables.logCheckInfo("errorDownloadPack switch book path");
						if (bookFolderUrlSpare != null && !bookFolderUrlSpare.isEmpty()) {
							if (bookFolderUrl.equals(bookFolderUrlMain)) {
								GlobalVariables.logCheckInfo("errorDownloadPack bookFolderUrl_spare " + bookFolderUrlSpare);
								bookFolderUrl = bookFolderUrlSpare;
							} else {
								GlobalVariables.logCheckInfo("errorDownloadPack bookFolderUrl_main " + bookFolderUrlMain);
								bookFolderUrl = bookFolderUrlMain;
							}
							downloadErrorCount = 0;
						} else {
							runOnUiThread(() -> {
								ASKPdfViewerActivity.this.showAlertMessage("Cannot download this book");
								ASKPdfViewerActivity.this.finish();
							});
							return;
						}
					}

					// The pack holding the current page opens the reader right away.
					if (targetPackNum == packNum && !baseViewerOpened) {
						openBook();
					}

					int numberOfPacks = countPackFiles(new File(AppConfig.bookRootFolder +
							GlobalVariables.getCurrentUser().getUserName() + File.separator + bookIdStr));
					int expectedNumOfPacks = pageCount / packSize + (pageCount % packSize > 0 ? 1 : 0);
					LogD("ASKPdfViewerActivity", "numberOfPacks/expectedNumOfPacks = " + numberOfPacks + "/" + expectedNumOfPacks);

					// While paused the chain stops; otherwise fetch the next missing pack, or open
					// the book once every pack is present.
					if (ASKPdfViewerActivity.this.isPaused) {
						LogD("ASKPdfViewerActivity", "ACTIVITY PAUSED stop download");
					} else {
						if (numberOfPacks < expectedNumOfPacks) {
							tryDownloadMissingPack();
						} else {
							LogD("ASKPdfViewerActivity", "All file download has been finished");
							if (!baseViewerOpened) openBook();
						}
					}
				}
			});

			// The thread-pool executor lets this download run alongside other AsyncTasks instead
			// of waiting in the serial queue.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bookUrl);
		}

	/**
	 * Counts pack files under the book folder as matched by MebFileFilter; the total is compared with
	 * the ceil of pageCount over packSize.
	 */
	public final int countPackFiles(File bookDir) {
		return StorageUtils.listFilesRecursive(bookDir, new MebFileFilter(), false).size();
	}

}
