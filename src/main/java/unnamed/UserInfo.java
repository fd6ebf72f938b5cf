/*
 * Holds one user's account, display and app-state values as mutable public fields with getters and
 * setters; several methods are aliases that read or write the same field under another name. A few
 * methods derive answers instead of returning a field. isAdult compares a birth year with the year
 * taken at construction, and isStale counts days since a check date kept in LocationStore.
 * buildDisplayCode scrambles serverId and userName into a short code, and restoreFromDatabase
 * loads and decrypts two blobs for the current userName, then keeps one of them as avatar.
 * restoreFromDatabase needs userName set first, or it returns without changing anything.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UserInfo {
    public String userName;
    public String displayName;
    public String name;
    public String bookId;
    public String category;
    /**
     * Starts as "-1", so isUnassigned stays true until setServerId stores something else.
     */
    public String serverId = String.valueOf(-1);
    public String description;
    public byte[] avatar;
    public String email;
    public boolean verified = false;
    public String token;
    public String birthDate;

    /**
     * When this is 1, isStale returns true however old the last check is.
     */
    public int retryCount = 0;
    public int gradeLevel;
    public int state = 0;
    /**
     * isLoggedIn treats only the value 1 as logged in.
     */
    public int loginState = 0;
    /**
     * Fixed at construction and used by isAdult, so an object kept past a year end still compares
     * against the old year.
     */
    public int currentYear;
    public int sortOrder = 0;
    public int mode = 1;
    public int errorCode = 0;
    public int openCount = 0;
    /**
     * Any nonzero value makes isRateAppShown return true.
     */
    public int rateAppShown = 0;

    public int version = 1;
    public String coverImage;
    public String title;
    public String coverUrl;
    public int position;
    public int count;
    public String displayMode = "normal";
    public String author;
    public boolean premium = false;
    public boolean locked = false;
    public boolean ready;
    public boolean synced = false;
    public boolean active;
    public String customerMobileId;
    public String deviceToken;

    public int getVersion()
    {
        return version;
    }

    public UserInfo()
    {
        description = "";
        currentYear = Calendar.getInstance(Locale.US).get(Calendar.YEAR);//現在の年
        active = true;
        ready = true;
    }

    public String getUserName()
    {
        // Null becomes "", so this method and the folder getters that call it never return null.
        if(userName == null)
        {
            return "";
        }
        return userName;
    }

    public String getUsername()
    {
        return getUserName();
    }

    public boolean isAdult()
    {
        // A missing birth date, whether null or the text "null", counts as adult.
        if(birthDate == null || "null".equals(birthDate))
        {
            return true; //生年月日が登録されてない場合はスルー
        }
        Date date = GlobalVariables.parseDate(birthDate);
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);

        int year = cal.get(Calendar.YEAR);

        // Only years are compared and the gap must exceed 18: a birth year 19 below currentYear
        // passes and 18 below does not, whatever the month and day.
        if((currentYear - year) > 18)
            return true;

        return false;
    }

    public boolean isActive()
    {
        return this.active;
    }

    public boolean isReady()
    {
        return this.ready;
    }

    //未登録のログイン単位は"-1"
    public boolean isUnassigned(){
        return String.valueOf(-1).equals(serverId);
    }

    public boolean hasUserName()
    {
        // Checks email, not userName: null, empty, or "null" in any letter case gives false.
        if(getEmail() == null || "null".equalsIgnoreCase(getEmail()) || "".equalsIgnoreCase(getEmail()))
            return false;
        return true;
    }

    public boolean isPremium()
    {
        return this.premium;
    }

    public boolean isLocked()
    {
        return this.locked;
    }

    public boolean hasEmail()
    {
        // Unlike hasUserName, the "null" test here is case-sensitive, so "NULL" counts as an
        // email.
        if(email != null && !email.isEmpty() && !"null".equals(email) )
            return true;

        return false;
    }

    public boolean isVerified()
    {
        return verified;
    }

    public void restoreFromDatabase() {
        String encUserName = this.userName;
        // With no user name there is nothing to look up, and no field changes.
        if (encUserName == null || encUserName.isEmpty()) {
            return;
        }

        //データベース接続
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        byte[] encStamp = null;
        byte[] encDiff = null;

        String sql = "SELECT users.time_stamp, users.time_diff FROM users WHERE user_name = ?";

        String[] param = new String[]{encUserName};

        // The user name is bound as a query parameter, not placed into the SQL text.
        Cursor cursor = db.rawQuery(sql, param);
        if (cursor.moveToFirst()) {
            // Every matching row is read, so if several rows share the user name the last row's
            // blobs win.
            while (!cursor.isAfterLast()) {
                encStamp = cursor.getBlob(cursor.getColumnIndex("time_stamp"));
                encDiff = cursor.getBlob(cursor.getColumnIndex("time_diff"));

                cursor.moveToNext();
            }
        }
        //カーソルを閉じる
        cursor.close();

        // The cursor and database are closed before decryption, which works only on the byte
        // arrays already read.
        DatabaseManager.getInstance().closeDatabase();

        // 復号に失敗した場合は暗号化されたままの値を使う
        byte[] timeStamp = encStamp;
        byte[] timeDiff = encDiff;
        if(encStamp != null)
        {
            try {
                // The key is built from the user name and the column name.
                timeStamp = AesCrypto.decryptWithFallback(DatabaseHelper.buildKey(encUserName, "time_stamp"), encStamp);
            } catch (Exception e) {
                GlobalVariables.logCheckPair("update_sd", "error: "+e.toString());
                e.printStackTrace();
            }
        }
        if(encDiff != null)
        {
            try {
                timeDiff = AesCrypto.decryptWithFallback(DatabaseHelper.buildKey(encUserName, "time_diff"), encDiff);
            } catch (Exception e) {
                GlobalVariables.logCheckPair("update_sd", "error: "+e.toString());
                e.printStackTrace();
            }
        }

        // Either array is still null if no row matched, and it is stored that way; getAvatar
        // replaces a null later.
        this.setAvatar(timeStamp, timeDiff);
    }

    public void incrementOpenCount()
    {
        openCount++;
    }

    public void setAvatar(byte[] timeStamp, byte[] timeDiff)
    {
        // Keeps the second argument as avatar; the first is not used.
        avatar = timeDiff;
    }

    public String getBirthDate()
    {
        return birthDate;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getName()
    {
        return name;
    }
    public int getPosition() {
        return position;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isStale()
    {
        Date currentDate = DateUtil.now();
        Date latestDate = LocationStore.getLastCheckDate();

        // On the first call no date is stored, so the current date is saved and the user is
        // reported stale.
        if(latestDate == null)
        {
            LocationStore.setLastCheckDate(currentDate);
            return true;
        }

        long currentMilliSeconds = currentDate.getTime();
        long latestMilliSeconds = latestDate.getTime();

        long diffMilliSeconds = currentMilliSeconds - latestMilliSeconds;

        // toDays truncates, so 14 days and 23 hours counts as 14.
        long diffDays = TimeUnit.MILLISECONDS.toDays(diffMilliSeconds);

        // Returns false only past 14 whole days with retryCount other than 1: 15 days with
        // retryCount 0 gives false, while 15 days with retryCount 1, or any gap up to 14 days,
        // gives true. An existing stored date is not refreshed here.
        if(diffDays > 14 && retryCount != 1)
        {
            return false;
        }

        return true;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    public void setServerId(String serverId)
    {
        this.serverId = serverId;
    }

    public void setUserName(String lowerCaseUserName)
    {
        // Stores the name lowercased; a null argument throws NullPointerException from
        // toLowerCase.
        this.userName = lowerCaseUserName.toLowerCase();
    }

    public int getState() {
        return state;
    }

    public String getCategory()
    {
        return category;
    }

    public String getCoverUrl(){
        return coverUrl;
    }

    public String getAuthor()
    {
        return author;
    }

    public String buildDisplayCode()
    {
        // Without a server id there is nothing to encode, so the code is empty.
        if(serverId == null || serverId.length() == 0)
            return "";

        char firstChar = ' ';    //username の先頭文字 userNameから拾ってくる
        if(userName != null && userName.length() > 0)
            firstChar = userName.charAt(0);

        char secondChar = ' ';    //username の2文字目 userNameから拾ってくる
        if(userName != null && userName.length() > 1)
            secondChar = userName.charAt(1);

        int serverIdLength = serverId.length();

        // Layout: the second user-name character, then serverId reversed with each digit raised by
        // one, then the first user-name character, all uppercased. userName "ab" and serverId
        // "123" give "b" + "432" + "a", returned as "B432A".
        StringBuilder builder = new StringBuilder();

        builder.append(secondChar);

        for(int i = serverIdLength-1; i >= 0; i--)
        {
            char c = serverId.charAt(i);

            // Characters below '0' are only shifted, so the default "-1" with no user name becomes
            // " 2. ", with the missing user-name characters as spaces; a letter such as 'a' is
            // above '9' and wraps to '0'.
            char nextChar = (char)(c + 1);  //次の文字に切り替える 9の次は0とかになる
            if(nextChar > '9')
                nextChar = (char)((nextChar - '0')%10 + '0'); //+1 したけど9以上は10からになるから1からに戻して
            //それを0から9に戻す
            builder.append(nextChar);
        }
        builder.append(firstChar);

        return builder.toString().toUpperCase();
    }

    public String getEmail(){
        return email;
    }

    public String getTitle(){
        return title;
    }

    public byte[] getAvatar()
    {
        // A null avatar is replaced once by a one-element array holding 0, and that array is kept,
        // so later calls return the same array.
        if(avatar == null)
            avatar = new byte[1];
        return avatar;
    }
    
    public String getBookId()
    {
    	return bookId;
    }

    public int getMode()
    {
        return mode;
    }
    
    public String getServerId()
    {
    	return serverId;
    }

    public void setBirthDate(String birthDate)
    {
        this.birthDate = birthDate;
    }

    public void setDisplayMode(String displayMode)
    {
        this.displayMode = displayMode;
    }

    public String getDisplayMode()
    {
        return displayMode;
    }

    public void ignoreIntB(int dummy)
    {
    }
    
    public String getDescription()
    {
    	return description;
    }
    
    public String getDisplayName()
    {
    	// A null display name is reported as fixed placeholder text instead of null.
    	if(displayName == null)
    		return "(non-specify displayname)";
    	
    	return displayName;
    }

    public void ignoreIntD(int dummy)
    {
    }
    
    public int getSortOrder()
    {
    	return sortOrder;
    }

    public String getToken(){
        return token;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setGradeLevel(int level)
    {
        this.gradeLevel = level;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public void setState(int state){ this.state = state; }

    public void ignoreBoolF(boolean dummy)
    {
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public int getGradeLevel()
    {
        return gradeLevel;
    }

    public int getCount()
    {
        return count;
    }

    public void setActive(boolean active){
        this.active = active;
    }

    public void setReady(boolean ready){
        this.ready = ready;
    }

    /**
     * Reads the active flag, which the constructor sets to true.
     */
    public boolean checkFacebookPrompt() { return isActive(); }

    /**
     * Reads ready, the same field the setter on the next line writes.
     */
    public boolean needsFirstTimeConfirmation() { return isReady(); }

    public void setFacebookPostFlag(boolean allowPost) { setReady(allowPost); }

    public void setDescription(String description)
    {
        // Null, or "null" in any letter case, is stored as "", keeping description non-null as the
        // constructor left it.
        if(description == null || description.equalsIgnoreCase("null"))
            this.description = "";
        else
            this.description = description;
    }

    public void setSynced(boolean synced)
    {
        this.synced = synced;
    }

    public void ignoreIntG(int dummy)
    {
    }

    public void setToken(String token){
        this.token = token;
    }

    public void setRetryCount(int count)
    {
        this.retryCount = count;
    }

    public void setErrorCode(int code)
    {
        this.errorCode = code;
    }

    public void ignoreIntK(int dummy)
    {
    }

    public void setCoverUrl(String url){
        coverUrl = url;
    }

    // The public IP address and its capture time of the last download are kept in coverUrl and author.
    public void setPublicIpAddress(String address) {
        setCoverUrl(address);
    }

    public void setPublicIpCaptureDatetime(String datetime) {
        setAuthor(datetime);
    }

    public String getCustomerMobileId() {
        return customerMobileId;
    }

    public String getMobileId() {
        return getCustomerMobileId();
    }

    /**
     * Returns the customer mobile id, like getMobileId.
     */
    public String getTheOneCardNumber() { return getCustomerMobileId(); }

    public boolean hasCustomerMobileId() {
        // Same checks as hasEmail: null, "" and the exact text "null" give false.
        return customerMobileId != null && !customerMobileId.isEmpty() && !"null".equals(customerMobileId);
    }

    public void setCustomerMobileId(String customerMobileId) {
        this.customerMobileId = customerMobileId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setUsername(String userName) {
        setUserName(userName);
    }

    public int getGender() {
        // Returns position, the value setPosition writes.
        return position;
    }

    public String getId() {
        return serverId;
    }

    // The user's books are kept in a folder named after the user.
    public String getFolderName() {
        return getUserName();
    }

    /**
     * getUserFolder and getStorageFolder both return the same value as getUserName.
     */
    public String getUserFolder() {
        return getFolderName();
    }

    public String getStorageFolder() {
        return getFolderName();
    }

    public boolean isSynced()
    {
        return synced;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public void setLoginState(int state)
    {
        this.loginState = state;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public boolean isLoggedIn()
    {
        if(this.loginState == 1)
            return true;
        return false;
    }

    public void ignoreIntO(int dummy)
    {
    }

    public void setPremium(boolean premium)
    {
        this.premium = premium;
    }

    public void setEmail(String email){
        this.email = email;
    }

    /**
     * Whether the readers have already asked for an app rating (users.rate_app_shown).
     */
    public boolean isRateAppShown()
    {
        return rateAppShown != 0;
    }

    public boolean getHasRateAppShown()
    {
        return isRateAppShown();
    }

    public void setRateAppShown(int shown)
    {
        this.rateAppShown = shown;
    }

    public void setHasRateAppShown(int shown)
    {
        setRateAppShown(shown);
    }
}
