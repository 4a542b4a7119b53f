/*
 * Stores rows through the singleton helpers returned by getInstance and reads them back, all in
 * one test whose later steps depend on the rows the earlier steps leave. Addresses are parsed from
 * JSON with Gson, so fields the JSON omits, as for office, keep their defaults, while the contact
 * is built with setters. After each update or delete the remaining rows are queried again, so the
 * checks show that a change reached one row and left the other alone.
 */
package cn.bravonix.client.older;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.bravonix.client.db.CommonAddressHelper;
import cn.bravonix.client.db.CommonContactsHelper;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.mode.CommonContacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older version's SQLite helpers (db/): common addresses by id, common contacts by name. */
@RunWith(RobolectricTestRunner.class)
public class OlderDbTest {

    /** An address from the server list and a contact are stored and read back; updates and deletes hit their row only; a list of models is deleted. */
    @Test
    public void addressAndContactAreStoredAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        CommonAddressHelper addresses = CommonAddressHelper.getInstance(context);
        CommonAddress home = new Gson().fromJson("{id:7,favourite:1,address:'人民广场',addressremark:'黄浦区人民大道',"
                + "city:'上海',lat:31.2304,lng:121.4737}", CommonAddress.class);
        CommonAddress office = new Gson().fromJson("{id:8,address:'陆家嘴'}", CommonAddress.class);
        assertTrue(addresses.insertModel(home));
        assertTrue(addresses.insertModel(office));

        // Two rows exist, yet the lookup with home returns a single row, and it is the one
        // carrying id 7.
        List<CommonAddress> read = addresses.queryByAddress(home);
        assertEquals(1, read.size());
        CommonAddress back = read.get(0);
        assertEquals(7, back.getId());
        assertEquals(1, back.getFavourite());
        // Joining the three text fields into one assert puts all of them into a single failure
        // message.
        assertEquals("人民广场 黄浦区人民大道 上海", back.getAddress() + " " + back.getAddressremark() + " " + back.getCity());
        assertEquals(121.4737, back.getLng(), 1e-9);

        home.setFavourite(0);
        assertTrue(addresses.updateAddress(home));
        assertEquals(0, addresses.queryByAddress(home).get(0).getFavourite());
        assertTrue(addresses.deleteAddress(home));
        List<CommonAddress> left = addresses.queryAll();
        // One row remains after deleting home, and it is office, so the delete matched only home's
        // row.
        assertEquals(1, left.size());
        assertEquals("陆家嘴", left.get(0).getAddress());
        assertTrue(addresses.deleteModels(left));
        assertEquals(0, addresses.queryAll().size());

        CommonContactsHelper contacts = CommonContactsHelper.getInstance(context);
        CommonContacts contact = new CommonContacts();
        // The single quote in the name checks that such a character survives both the insert and
        // the lookup.
        contact.setContractname("O'Neil 王");
        contact.setContractphone("13914000001");
        assertTrue(contacts.insertModel(contact));
        List<CommonContacts> found = contacts.queryByContacts(contact);
        assertEquals(1, found.size());
        assertEquals("O'Neil 王 13914000001", found.get(0).getContractname() + " " + found.get(0).getContractphone());

        assertTrue(contacts.deleteContacts(contact));
        assertEquals(0, contacts.queryAll().size());
    }
}
