/*
 * Names the database file, its version and the two tables the helpers query.
 */
package cn.bravonix.client.db;

public interface BRModeConstant {
	
	int DB_VERSION = 6;
	
	String DB_NAME = "bravonixClient.db";
	
	String CONTACTS_TABLE = "commoncontacts"; //常用联系人表
	
	String ADDRESS_TABLE = "commonaddress"; //常用地址表
	
}
