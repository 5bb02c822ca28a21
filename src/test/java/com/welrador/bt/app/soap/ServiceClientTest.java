package com.welrador.bt.app.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welrador.bt.app.parser.AccountListParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.bank.BankServer;

/**
 * The service layer against the bank stand-in: log in, list the accounts, and what a send gives
 * back when the bank answers a fault or can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceClientTest {

    private static final String SECURE = "https://mobile.bank.example:8443/mbanking/service.secure";

    private BankServer bank;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        bank = BankServer.start();
        // Set before the activity is built and before any client call, and cleared in tearDown so
        // a later test never reaches a stopped port.
        System.setProperty("bt.server", bank.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        bank.stop();
        System.clearProperty("bt.server");
    }

    private AccountListParser logIn(String password) {
        ServiceClient.getInstance().login("ahmed", password, "android", "token", "device", " ", activity);
        return ServiceClient.getInstance().getAccounts(activity);
    }

    @Test
    public void loginThenAccountsListsTheCustomersAccounts() {
        AccountListParser accounts = logIn("pass1234");

        assertTrue(accounts.isSuccess());
        assertEquals(4, accounts.getComptes().size());
        assertEquals("0001234567", accounts.getComptes().get(0).getMCompte());
        assertEquals("101", accounts.getComptes().get(0).getMAgence());
    }

    @Test
    public void wrongPasswordLeavesTheAccountListUnfinished() {
        AccountListParser accounts = logIn("wrong");

        assertFalse(accounts.isSuccess());
        assertTrue(accounts.getComptes().isEmpty());
    }

    @Test
    public void sendGivesAnEmptyListOnAFaultAndNullWhenTheBankIsUnreachable() throws Exception {
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:mob=\"https://mobile.bank.example:8443\"><soapenv:Body><mob:getComptesList/>"
                + "</soapenv:Body></soapenv:Envelope>";
        HttpHelper.SoapRequest request = HttpHelper.createRequest(SECURE, envelope);

        assertTrue(request.send(AccountListParser.class.getCanonicalName(), "getComptesListResponse").isEmpty());
        bank.stop();
        // With the server stopped nothing accepts the connection, and send gives null instead of a
        // list.
        assertNull(request.send(AccountListParser.class.getCanonicalName(), "getComptesListResponse"));
    }
}
