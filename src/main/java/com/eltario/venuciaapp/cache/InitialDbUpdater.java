/*
 * Version 1 step whose onUpgrade leaves every table as it is and returns 1.
 */
package com.eltario.venuciaapp.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrirex.common.sql.SQLiteUpdater;

public final class InitialDbUpdater extends SQLiteUpdater {
    public InitialDbUpdater(Context context) {
        super(context);
    }

    @Override
    public int getVersion() {
        return 1;
    }
    
    @Override
    public int onUpgrade(SQLiteDatabase db, int curVersion, int oldVersion) {
        // Initial 初始化
    	
        return getVersion();
    }
}
