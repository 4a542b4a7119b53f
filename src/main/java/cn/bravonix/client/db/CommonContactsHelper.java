/*
 * Stores common contacts in the contacts table through one shared instance, matching rows by
 * contact name. The BRModel overrides cast to CommonContacts and delegate to the contact methods.
 * Those methods escape the name, fill NAME_WHERE_CLAUSE and call the inherited queryWhere,
 * deleteWhere or updateModel.
 */
package cn.bravonix.client.db;

import android.content.Context;
import android.database.Cursor;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.CommonContacts;

import java.util.List;

public class CommonContactsHelper extends BRModelHelper{

	private static CommonContactsHelper	instance;
	/**
	 * Every row whose contractname equals the value is hit, so two contacts with the same name are
	 * queried, updated and deleted together. After escape, O'Neil becomes contractname='O''Neil'.
	 */
	public static final String NAME_WHERE_CLAUSE = "contractname='%s'";
	public static final String PHONE_WHERE_CLAUSE = "contractphone='%s'";

	/**
	 * The first call fixes the context, and later calls reuse the same instance.
	 */
	public static synchronized CommonContactsHelper getInstance(Context context) {
		if ( instance == null ) {
			return instance = new CommonContactsHelper( context );
		}
		return instance;
	}

	private CommonContactsHelper(Context context) {
		super( context );
	}

	// doubles single quotes so the value can sit inside a quoted SQL literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	protected BRModel fromCursor(Cursor cursor) {
		return readContacts(cursor);
	}

	@Override
	public List queryByModel(BRModel t) {
		return queryByContacts((CommonContacts)t);
	}

	public List<CommonContacts> queryByContacts( CommonContacts c) {
		return queryWhere( String.format(NAME_WHERE_CLAUSE, escape(c.getContractname()) ) );
	}

	protected CommonContacts readContacts(Cursor cursor) {

		CommonContacts contacts = new CommonContacts( cursor );

		return contacts;
	}

	public boolean deleteContacts(CommonContacts contacts) {
		return deleteWhere( String.format(NAME_WHERE_CLAUSE, escape(contacts.getContractname()) ));
	}

	@Override
	public boolean deleteModel(BRModel t) {
		return deleteContacts((CommonContacts)t  );
	}

	@Override
	public boolean updateByModel(BRModel t) {
		return updateContacts((CommonContacts)t);
	}

	public boolean updateContacts(CommonContacts contacts) {
		return updateModel(String.format(NAME_WHERE_CLAUSE, escape(contacts.getContractname()) ),contacts );

	}

	@Override
	protected String getTableName() {
		return BRModeConstant.CONTACTS_TABLE;
	}

}
