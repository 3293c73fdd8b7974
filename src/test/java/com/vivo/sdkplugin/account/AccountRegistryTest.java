/*
 * Tests the account registry singleton and the account record it keeps. setUp clears the static
 * instance field so each test starts uninitialised, and init must run before register. Only the
 * current app's package is kept by package, and a record with a parent key resolves its id, secret
 * and name through that parent. A third test round-trips a record through toMap and fromMap.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountRegistryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this reset, an init from an earlier test would survive in the static field, and
        // registerBeforeInitFails would stop throwing.
        ReflectionHelpers.setStaticField(AccountRegistry.class, "instance", null);
    }

    /**
     * Builds a record through setters only, so each test states exactly which fields are set.
     */
    private static AccountDetail account(String uid, String parentKey, String userName, String secret) {
        AccountDetail detail = new AccountDetail();
        detail.setUid(uid);
        detail.setParentKey(parentKey);
        detail.setUserName(userName);
        detail.setSecret(secret);
        return detail;
    }

    @Test
    public void registryKeepsThisAppsAccountsAndResolvesThroughTheParent() {
        AccountRegistry registry = AccountRegistry.getInstance();
        registry.init(app);
        AccountDetail parent = account("p1", null, "parentName", "parentSecret");
        AccountDetail child = account("c1", "p1", "childName", "childSecret");
        child.setAccountName("acc-1");

        // The parent is registered with the child so findByKey can return it; the entry for
        // another package is dropped, as the nulls below show.
        registry.register(app.getPackageName(), child, parent);
        registry.register("com.other.game", account("x1", null, "x", "x"), null);
        registry.setCurrentUser("c1");

        assertSame(child, registry.findByPackage(app.getPackageName()));
        assertSame(parent, registry.findByKey("p1"));
        assertNull(registry.findByPackage("com.other.game"));
        assertNull(registry.findByKey("x1"));
        assertEquals("c1", registry.getCurrentUser());
        // The resolve methods prefer the parent when a parent key is set: c1 resolves to id p1 and
        // to the parent's secret and user name. Its own accountName acc-1 stays readable through
        // the plain getter, and a record without a parent resolves to its own uid.
        assertEquals("p1", child.resolveId());
        assertEquals("parentSecret", child.resolveSecret());
        assertEquals("parentName", child.resolveAccountName());
        assertEquals("acc-1", child.getAccountName());
        assertEquals("p1", parent.resolveId());

        // Unregistering drops the package lookup but keeps the key lookup, so c1 is still found by
        // uid afterwards.
        registry.unregisterPackage(app.getPackageName(), 0);
        assertNull(registry.findByPackage(app.getPackageName()));
        assertSame(child, registry.findByKey("c1"));
    }

    @Test
    public void registerBeforeInitFails() {
        // getInstance alone does not run init, and register depends on what init sets up.
        assertThrows(NullPointerException.class,
                () -> AccountRegistry.getInstance().register(app.getPackageName(), account("c1", null, "n", "s"), null));
    }

    @Test
    public void mapRoundTripCollapsesUnderTheHiddenKeys() {
        AccountDetail detail = account("u1", null, "name", "secret");
        Map map = detail.toMap();
        // all keys are hidden (""): one entry survives, holding the last field written
        assertEquals(Collections.singletonMap("", "secret"), map);

        // fromMap fills every field from the one collapsed entry, so uid and user name both read
        // back as secret and the parent key is non-empty. An empty map yields null rather than an
        // empty record.
        AccountDetail back = AccountDetail.fromMap(map);
        assertEquals("secret", back.getUid());
        assertEquals("secret", back.getUserName());
        assertTrue(back.hasParentKey());
        assertNull(AccountDetail.fromMap(new HashMap()));
        assertFalse(account("u2", "", "n", "s").hasParentKey());
    }
}
