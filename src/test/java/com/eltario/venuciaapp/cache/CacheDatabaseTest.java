/*
 * Exercises the database that the Robolectric Application owns through its SQLiteHelper, and the
 * DAOs that open it. The upgrade test closes the helper, rewrites the file to look like version 1,
 * and relies on the next DAO open to run the upgrade. The key test checks that the stored AES key
 * survives regeneration and round-trips a payload. The message test checks that deleting a
 * conversation matches both directions and leaves other vehicles' messages.
 */
package com.eltario.venuciaapp.cache;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.eltario.venuciaapp.model.MsgBean;
import com.eltario.venuciaapp.model.UserHeadPortraitBean;
import com.lorrirex.common.app.BaseApplication;
import com.lorrirex.common.cipher.AESCipher;
import com.lorrirex.common.enums.CipherType;
import com.lorrirex.common.sql.SQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The app's database as its Application creates and upgrades it, and the DAOs on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheDatabaseTest {
    /**
     * The configured application must extend BaseApplication, since the upgrade test casts it to
     * reach the helper.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void upgradeFromVersionOneRebuildsTablesThenDaoStoresRow() {
        SQLiteHelper helper = ((BaseApplication) app).getSQLiteHelper();
        assertEquals(3, helper.getWritableDatabase().getVersion());
        // The key is read before the upgrade so it can be compared after it.
        String aesKey = new CipherKeyDao(app).getKey(CipherType.AES.value(), CipherType.AES.getName());
        // Closing releases the file so it can be rewritten directly, and so the next open reads
        // the changed version.
        helper.close();

        // A version-1 database whose head-portrait table has an older layout.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("venuciaapp_db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        old.execSQL("DROP TABLE T_Table_user_headprotrail");
        old.execSQL("CREATE TABLE T_Table_user_headprotrail (ID INTEGER PRIMARY KEY, vin TEXT)");
        old.execSQL("INSERT INTO T_Table_user_headprotrail (vin) VALUES ('OLD')");
        // Setting the version to 1 makes the next open see 1 < 3 and run the upgrade.
        old.setVersion(1);
        old.close();

        UserHeadPortraitHelper dao = new UserHeadPortraitHelper(app);
        // Opening the DAO runs the upgrade; the old row is gone because the table was rebuilt.
        assertNull(dao.queryByVin("OLD"));
        dao.save(new UserHeadPortraitBean("VIN1", "http://files/?guid=a", new Date()));
        dao.save(new UserHeadPortraitBean("VIN1", "http://files/?guid=b", new Date()));
        // Two saves for one VIN leave the second URL as the one returned.
        assertEquals("http://files/?guid=b", dao.queryByVin("VIN1").getUrl());
        assertEquals(3, helper.getReadableDatabase().getVersion());
        // The key table is not rebuilt by the upgrade.
        assertEquals(aesKey, new CipherKeyDao(app).getKey(CipherType.AES.value(), CipherType.AES.getName()));
        dao.close();
    }

    @Test
    public void storedKeysStayAndEncryptThroughAes() throws Exception {
        CipherKeyDao dao = new CipherKeyDao(app);
        String key = dao.getKey(CipherType.AES.value(), CipherType.AES.getName());
        // The stored key is Base64 without line breaks and decodes to 16 bytes, a 128-bit AES key.
        assertEquals(16, Base64.decode(key, Base64.NO_WRAP).length);
        // With keys already stored, generateDefaultKeys returns -1 and leaves the existing key
        // unchanged.
        assertEquals(-1, dao.generateDefaultKeys());
        assertEquals(key, dao.getKey(CipherType.AES.value(), CipherType.AES.getName()));

        String secret = new AESCipher(key, true).encrypt("{\"VIN\":\"LVS100\"}");
        assertFalse(secret.contains("LVS100"));
        // A new cipher built from the same key decrypts the text, so the stored key alone is
        // enough.
        assertEquals("{\"VIN\":\"LVS100\"}", new AESCipher(key, true).decrypt(secret));
        dao.close();
    }

    @Test
    public void deletingAConversationLeavesTheOtherVehiclesMessages() {
        MessageDao dao = new MessageDao(app);
        // Each pair's first letter is the sender and the second the receiver, so AB and BA are one
        // conversation in both directions.
        for (String pair : new String[] {"AB", "BA", "AC", "CB"}) {
            MsgBean msg = new MsgBean();
            msg.setCarFriendMsgId(pair);
            msg.setMsgSendVin(pair.substring(0, 1));
            msg.setMsgReceiveVin(pair.substring(1));
            msg.setCreateDate(new Date());
            msg.setLastUpdatedDate(new Date());
            dao.insertMessage(msg);
        }
        // Both directions of A and B are deleted, giving 2, while AC and CB remain.
        assertEquals(2, dao.deleteConversation("A", "B"));
        assertEquals(1, dao.queryConversation("A", "C").size());
        assertEquals(1, dao.queryConversation("C", "B").size());
        // logout names its own VIN twice and clears all of its messages
        assertEquals(1, dao.deleteConversation("A", "A"));
        dao.close();
    }
}
