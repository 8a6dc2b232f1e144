/*
 * Builds file and URI loaders, checks support, fetches an id through a service, registers a
 * broadcast receiver and wraps compat menu items, with subclasses supplying the intent, filter,
 * service info and priority. Two untyped slots, delegate and context, hold different objects for
 * each role, and each method casts them to the types it needs. A method works only when the chosen
 * constructor, or an earlier call, put those types there.
 */
package app.menu;

import app.player.GuideViews;

import app.cache.LazyViewModel;
import app.cache.ResourceLoader;
import app.cache.ResourceLoaderFactory;

import oaid.OaidResult;

import app.audio.release.IntentReceiver;

import collection.SimpleMap;

import view.MenuItemWrapper;

import host.ContextOwner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;

import java.io.File;

import service.ServiceSpec;

public abstract class BaseMenuItemHandler implements ResourceLoaderFactory, identity.IdProvider {
    // Shared slots: what each one holds depends on the constructor used and on the calling method.
    public Object delegate;
    public Object context;

    /**
     * Loader-factory role: build later reads this Class from delegate and this Context from
     * context.
     */
    public BaseMenuItemHandler(Context context, Class cls) {
        this.context = context;
        this.delegate = cls;
    }

    /**
     * The context slot stays null, which lets onSetup store its receiver there.
     */
    public BaseMenuItemHandler(ContextOwner owner) {
        this.delegate = owner;
    }

    /**
     * Support-check role: the check is handed this handler, and the context slot keeps the
     * certificate list string.
     */
    public BaseMenuItemHandler(String certList) {
        this.delegate = new check.SupportCheck(this);
        this.context = certList;
    }

    public BaseMenuItemHandler(Context context) {
        this.context = context;
    }

    @Override
    public ResourceLoader build(LazyViewModel factory) {
        Class cls = (Class) this.delegate;
        // The same class is passed to factory.create for both the File and Uri models, so one
        // loader covers file and URI inputs.
        return new FileUriLoader((Context) this.context, factory.create(File.class, cls), factory.create(Uri.class, cls), cls);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract Intent createIntent(Context context);

    @Override
    public boolean isSupported(Context context) {
        // A null context returns early, before the delegate is cast or evaluated.
        if (context == null) {
            return false;
        }
        return (Boolean) ((check.SupportCheck) this.delegate).evaluate(context);
    }

    @Override
    public OaidResult getId(Context context) {
        // Queries the id through the service; an empty answer yields no result.
        String id = (String) new GuideViews(context, createIntent(context), getInfo()).fetch();
        // TextUtils.isEmpty treats a null answer the same as an empty one.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        OaidResult result = new OaidResult();
        result.id = id;
        return result;
    }

    public abstract ServiceSpec getInfo();

    public void onSetup() {
        // Unregistering first keeps a repeated setup from leaving the earlier receiver registered.
        unregisterReceiver();
        IntentFilter filter = createIntentFilter();
        // With no actions nothing is registered, and the context slot stays null after the
        // unregister above.
        if (filter.countActions() == 0) {
            return;
        }
        // unregisterReceiver has just cleared this slot, so a new receiver is created on every
        // registering setup.
        if ((IntentReceiver) this.context == null) {
            this.context = new IntentReceiver(2, this);
        }
        ((ContextOwner) this.delegate).context.registerReceiver((IntentReceiver) this.context, filter);
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        // Items that are not compat items are returned unchanged and never cached.
        if (!(menuItem instanceof compat.CompatMenuItem)) {
            return menuItem;
        }
        compat.CompatMenuItem compatItem = (compat.CompatMenuItem) menuItem;
        // The map is created lazily on the first compat item.
        if ((SimpleMap) this.delegate == null) {
            this.delegate = new SimpleMap();
        }
        // Wrappers are cached per item so the same wrapper is returned each time.
        MenuItem wrapped = (MenuItem) ((SimpleMap) this.delegate).get(compatItem);
        if (wrapped == null) {
            wrapped = new MenuItemWrapper((Context) this.context, compatItem);
            ((SimpleMap) this.delegate).put(compatItem, wrapped);
        }
        return wrapped;
    }

    public abstract void registerReceiver2();

    public void unregisterReceiver() {
        IntentReceiver receiver = (IntentReceiver) this.context;
        if (receiver != null) {
            try {
                ((ContextOwner) this.delegate).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException unused) {
                // the receiver was not registered
            }
            // The slot is cleared even when unregistering threw, so the next setup starts fresh.
            this.context = null;
        }
    }

    public abstract int getPriority();
}
