/*
 * Stores common addresses in the address table through one shared instance, matching rows by id.
 * The BRModel overrides cast to CommonAddress and hand off to the address methods. Those methods
 * fill ID_WHERE_CLAUSE and pass it to the inherited queryWhere, deleteWhere or updateModel.
 */
package cn.bravonix.client.db;

import android.content.Context;
import android.database.Cursor;

import cn.bravonix.client.mode.BRModel;
import cn.bravonix.client.mode.CommonAddress;

import java.util.List;

public class CommonAddressHelper extends BRModelHelper  {

	private static CommonAddressHelper	instance;
	/**
	 * Filled with the model's id, so id 42 gives id=42.
	 */
	public static final String ID_WHERE_CLAUSE = "id=%d";

	/**
	 * The first call creates the instance with its context. Later calls return that instance and
	 * ignore their context.
	 */
	public static synchronized CommonAddressHelper getInstance(Context context) {
		if ( instance == null ) {
			return instance = new CommonAddressHelper( context );
		}
		return instance;
	}

	private CommonAddressHelper(Context context) {
		super(context);
	}

	@Override
    protected BRModel fromCursor(Cursor cursor) {
		return readAddress(cursor);
	}

	@Override
	public List queryByModel(BRModel t) {
		return queryByAddress((CommonAddress)t  );
	}

	public List<CommonAddress> queryByAddress(CommonAddress address){
		return queryWhere( String.format( ID_WHERE_CLAUSE, address.getId()) );
	}

	protected CommonAddress readAddress(Cursor cursor){
		CommonAddress address = new CommonAddress(cursor );

		return address;
	}

	public boolean deleteAddress(CommonAddress address){
		return deleteWhere( String.format( ID_WHERE_CLAUSE, address.getId()) );
	}

	@Override
	public boolean deleteModel(BRModel t) {
		return deleteAddress((CommonAddress)t  );
	}

	@Override
	public boolean updateByModel(BRModel t) {

		return updateAddress( (CommonAddress)t  );
	}

	public boolean updateAddress(CommonAddress address){
		return updateModel(String.format(ID_WHERE_CLAUSE, address.getId()), address );
	}

	@Override
	protected String getTableName() {
		return BRModeConstant.ADDRESS_TABLE;
	}

}
