/*
 * Stand-in for the NIM IM SDK's server side (SDK not served, no NIM server here): a small local
 * account and friend store. It holds user profiles, and for the signed-in account its friends
 * (with alias), blacklist, muted accounts, recent-contact tags and teams. It lives in memory and, once a
 * Context is known (NIMClient.init / NimUIKit.init), is kept in SharedPreferences "nim_local_store".
 * The services answer from it, apply their changes to it and notify the registered observers on
 * the main thread. saveUser(...) lets the app, a start script or a test put profiles in.
 */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimLocalStore {

    private static final String PREFS = "nim_local_store";
    private static final String KEY_DATA = "data";
    private static final NimLocalStore INSTANCE = new NimLocalStore();

    public static NimLocalStore get() {
        return INSTANCE;
    }

    /** Observers of one kind of change; each is called on the main thread while registered. */
    public static final class Observers<T> {
        private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

        public void register(Observer<T> observer, boolean register) {
            if (observer == null) {
                return;
            }
            if (register) {
                if (!list.contains(observer)) {
                    list.add(observer);
                }
            } else {
                list.remove(observer);
            }
        }

        public void notify(final T event) {
            for (final Observer<T> o : list) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (list.contains(o)) {
                            o.onEvent(event);
                        }
                    }
                });
            }
        }

        public int size() {
            return list.size();
        }
    }

    public final Observers<List<NimUserInfo>> userInfoObservers = new Observers<>();
    public final Observers<FriendChangedNotify> friendObservers = new Observers<>();
    public final Observers<BlackListChangedNotify> blackListObservers = new Observers<>();
    public final Observers<MuteListChangedNotify> muteObservers = new Observers<>();
    public final Observers<List<RecentContact>> recentContactObservers = new Observers<>();

    private static Handler mainHandler;

    /** Posts to the main thread (always posted, so callers see it after their own code returns). */
    public static void runOnMain(Runnable r) {
        synchronized (NimLocalStore.class) {
            if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    // ---- data ----

    private static final class Book {
        final LinkedHashMap<String, Friend> friends = new LinkedHashMap<>();
        final LinkedHashSet<String> black = new LinkedHashSet<>();
        final LinkedHashSet<String> muted = new LinkedHashSet<>();
        final LinkedHashSet<String> sentRequests = new LinkedHashSet<>();
        final LinkedHashMap<String, LocalRecent> recents = new LinkedHashMap<>();
        final LinkedHashMap<String, LocalTeam> teams = new LinkedHashMap<>();
    }

    /**
     * The SDK's Team also reports creator, announcement, icon and more; here a team has only id,
     * name, type and member count.
     */
    private static final class LocalTeam implements Team {
        final String id;
        final String name;
        final TeamTypeEnum type;
        final List<String> members;

        LocalTeam(String id, String name, TeamTypeEnum type, List<String> members) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.members = members;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public TeamTypeEnum getType() {
            return type;
        }

        @Override
        public int getMemberCount() {
            return members.size();
        }
    }

    private Context appContext;
    private String self = "";
    private final LinkedHashMap<String, LocalUser> users = new LinkedHashMap<>();
    private final HashMap<String, Book> books = new HashMap<>();

    private NimLocalStore() {
    }

    /**
     * Gives the store its Context and loads what was saved. A later call with another application
     * (a new process, or a new test) starts again from that application's saved data.
     */
    public synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == appContext) {
            return;
        }
        boolean first = appContext == null;
        appContext = app;
        if (!first) {
            clearMemory();
        }
        load();
        save();
    }

    public synchronized boolean isInitialized() {
        return appContext != null;
    }

    /** Signs the given account in to the store (null or "" signs out). */
    public synchronized void setAccount(String account) {
        self = account == null ? "" : account;
        save();
    }

    public synchronized String getAccount() {
        return self;
    }

    /** Empties the store, in memory and on disk, and signs out. */
    public synchronized void reset() {
        clearMemory();
        save();
    }

    private void clearMemory() {
        self = "";
        users.clear();
        books.clear();
    }

    private Book book() {
        Book b = books.get(self);
        if (b == null) {
            b = new Book();
            books.put(self, b);
        }
        return b;
    }

    // ---- users ----

    /** Adds or replaces a profile (null fields keep their old value) and notifies the user-info observers. */
    public NimUserInfo saveUser(String account, String name, String avatar, GenderEnum gender, String signature) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        if (name != null) fields.put(UserInfoFieldEnum.NAME, name);
        if (avatar != null) fields.put(UserInfoFieldEnum.AVATAR, avatar);
        if (gender != null) fields.put(UserInfoFieldEnum.GENDER, gender);
        if (signature != null) fields.put(UserInfoFieldEnum.SIGNATURE, signature);
        return updateUser(account, fields);
    }

    /** Applies profile fields to an account (creating it) and notifies the user-info observers. */
    public NimUserInfo updateUser(String account, Map<UserInfoFieldEnum, Object> fields) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        LocalUser u;
        synchronized (this) {
            LocalUser old = users.get(account);
            u = (old == null ? new LocalUser(account) : old.copy()).apply(fields);
            users.put(account, u);
            save();
        }
        List<NimUserInfo> changed = new ArrayList<>();
        changed.add(u);
        userInfoObservers.notify(changed);
        return u;
    }

    public synchronized NimUserInfo getUser(String account) {
        return account == null ? null : users.get(account);
    }

    public synchronized List<NimUserInfo> getUsers(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        if (accounts != null) {
            for (String a : accounts) {
                LocalUser u = a == null ? null : users.get(a);
                if (u != null) out.add(u);
            }
        }
        return out;
    }

    // ---- friends ----

    public synchronized List<Friend> getFriends() {
        return new ArrayList<>(book().friends.values());
    }

    public synchronized Friend getFriend(String account) {
        return account == null ? null : book().friends.get(account);
    }

    public synchronized boolean isFriend(String account) {
        return account != null && book().friends.containsKey(account);
    }

    /**
     * DIRECT_ADD makes a friend and settles that account's open request to this one; a verify
     * request is only recorded. Returns a ResponseCode.
     */
    public int addFriend(String account, boolean direct) {
        Friend f;
        synchronized (this) {
            if (TextUtils.isEmpty(account)) return ResponseCode.RES_EPARAM;
            if (TextUtils.isEmpty(self)) return ResponseCode.RES_EUNAUTHORIZED;
            if (account.equals(self)) return ResponseCode.RES_EPARAM;
            if (!direct) {
                // A verify request is only kept in the sender's book here; the SDK delivers it to
                // the receiver as a system message to accept or reject.
                book().sentRequests.add(account);
                save();
                return ResponseCode.RES_SUCCESS;
            }
            Friend old = book().friends.get(account);
            f = old != null ? old : new Friend(account, null, null, System.currentTimeMillis());
            book().friends.put(account, f);
            book().sentRequests.remove(account);
            if (books.containsKey(account)) books.get(account).sentRequests.remove(self);
            save();
        }
        friendObservers.notify(new FriendChangedNotify(Collections.singletonList(f), null));
        return ResponseCode.RES_SUCCESS;
    }

    /** The accounts whose verify request to the signed-in account is still open. */
    public synchronized List<String> getReceivedFriendRequests() {
        // Only senders whose books sit in this same store on this device are found, since no
        // server relays the requests.
        List<String> from = new ArrayList<>();
        for (Map.Entry<String, Book> e : books.entrySet()) {
            if (e.getValue().sentRequests.contains(self)) from.add(e.getKey());
        }
        return from;
    }

    public int deleteFriend(String account) {
        synchronized (this) {
            if (TextUtils.isEmpty(account)) return ResponseCode.RES_EPARAM;
            if (book().friends.remove(account) == null) return ResponseCode.RES_ENONEXIST;
            book().muted.remove(account);
            save();
        }
        friendObservers.notify(new FriendChangedNotify(null, Collections.singletonList(account)));
        return ResponseCode.RES_SUCCESS;
    }

    /** Sets the alias (null/empty removes it) and/or replaces the extension of a friend. */
    @SuppressWarnings("unchecked")
    public int updateFriend(String account, boolean setAlias, String alias, Map<String, Object> extension) {
        Friend f;
        synchronized (this) {
            Friend old = account == null ? null : book().friends.get(account);
            if (old == null) return ResponseCode.RES_ENONEXIST;
            String newAlias = setAlias ? (TextUtils.isEmpty(alias) ? null : alias) : old.getAlias();
            Map<String, Object> ext = extension != null ? extension : old.getExtension();
            f = new Friend(account, newAlias, ext, old.getAddTime());
            book().friends.put(account, f);
            save();
        }
        friendObservers.notify(new FriendChangedNotify(Collections.singletonList(f), null));
        return ResponseCode.RES_SUCCESS;
    }

    // ---- blacklist / mute ----

    public synchronized boolean isBlack(String account) {
        return account != null && book().black.contains(account);
    }

    public synchronized List<String> getBlackList() {
        return new ArrayList<>(book().black);
    }

    public int setBlack(String account, boolean black) {
        synchronized (this) {
            if (TextUtils.isEmpty(account)) return ResponseCode.RES_EPARAM;
            boolean changed = black ? book().black.add(account) : book().black.remove(account);
            if (!changed) return ResponseCode.RES_SUCCESS;
            save();
        }
        List<String> one = Collections.singletonList(account);
        blackListObservers.notify(black ? new BlackListChangedNotify(one, null) : new BlackListChangedNotify(null, one));
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized boolean isMuted(String account) {
        return account != null && book().muted.contains(account);
    }

    public int setNotify(String account, boolean notify) {
        synchronized (this) {
            if (TextUtils.isEmpty(account)) return ResponseCode.RES_EPARAM;
            if (notify) book().muted.remove(account); else book().muted.add(account);
            save();
        }
        muteObservers.notify(new MuteListChangedNotify(account, !notify));
        return ResponseCode.RES_SUCCESS;
    }

    // ---- recent contacts ----

    private static String recentKey(String id, SessionTypeEnum type) {
        return (type == null ? SessionTypeEnum.P2P : type).name() + "/" + id;
    }

    public synchronized RecentContact getRecent(String id, SessionTypeEnum type) {
        LocalRecent r = id == null ? null : book().recents.get(recentKey(id, type));
        return r == null ? null : r.copy();
    }

    /** A contact that is not stored (until passed to putRecent). */
    public RecentContact newRecent(String id, SessionTypeEnum type, long tag, long time) {
        return TextUtils.isEmpty(id) ? null : new LocalRecent(id, type == null ? SessionTypeEnum.P2P : type, tag, time);
    }

    /** Stores the contact (its tag and time) and notifies the recent-contact observers. */
    public RecentContact putRecent(String id, SessionTypeEnum type, long tag, long time, boolean notify) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        LocalRecent r = new LocalRecent(id, type == null ? SessionTypeEnum.P2P : type, tag, time);
        synchronized (this) {
            book().recents.put(recentKey(id, type), r);
            save();
        }
        if (notify) {
            List<RecentContact> changed = new ArrayList<>();
            changed.add(r.copy());
            recentContactObservers.notify(changed);
        }
        return r.copy();
    }

    // ---- teams ----

    /** A team of the signed-in account (its owner, listed first) and the members; null when signed out. */
    public synchronized Team addTeam(String name, TeamTypeEnum type, List<String> members) {
        if (TextUtils.isEmpty(self)) return null;
        List<String> all = new ArrayList<>();
        all.add(self);
        for (String m : members) {
            if (!TextUtils.isEmpty(m) && !all.contains(m)) all.add(m);
        }
        // Team ids here count up within each book: with two teams stored, the next id is "3"; NIM
        // assigns team ids on its server when a team is created.
        String id = String.valueOf(book().teams.size() + 1);
        LocalTeam team = new LocalTeam(id, name, type, all);
        book().teams.put(id, team);
        save();
        return team;
    }

    public synchronized List<Team> getTeams(TeamTypeEnum type) {
        List<Team> out = new ArrayList<>();
        for (LocalTeam t : book().teams.values()) {
            if (type == null || t.type == type) out.add(t);
        }
        return out;
    }

    // ---- persistence ----

    private void load() {
        SharedPreferences sp = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String raw = sp.getString(KEY_DATA, null);
        if (raw == null) {
            return;
        }
        try {
            JSONObject root = new JSONObject(raw);
            if (TextUtils.isEmpty(self)) {
                self = root.optString("self", "");
            }
            JSONObject us = root.optJSONObject("users");
            if (us != null) {
                for (Iterator<String> it = us.keys(); it.hasNext(); ) {
                    String acc = it.next();
                    if (!users.containsKey(acc)) {
                        users.put(acc, LocalUser.fromJson(acc, us.getJSONObject(acc)));
                    }
                }
            }
            JSONObject bs = root.optJSONObject("books");
            if (bs != null) {
                for (Iterator<String> it = bs.keys(); it.hasNext(); ) {
                    String owner = it.next();
                    if (!books.containsKey(owner)) {
                        books.put(owner, bookFromJson(bs.getJSONObject(owner)));
                    }
                }
            }
        } catch (JSONException e) {
            // unreadable data: start empty
        }
    }

    private void save() {
        if (appContext == null) {
            return;
        }
        try {
            JSONObject root = new JSONObject();
            root.put("self", self);
            JSONObject us = new JSONObject();
            for (LocalUser u : users.values()) us.put(u.getAccount(), u.toJson());
            root.put("users", us);
            JSONObject bs = new JSONObject();
            for (Map.Entry<String, Book> e : books.entrySet()) bs.put(e.getKey(), bookToJson(e.getValue()));
            root.put("books", bs);
            appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DATA, root.toString()).apply();
        } catch (JSONException e) {
            // not reachable with these value types
        }
    }

    private static JSONObject bookToJson(Book b) throws JSONException {
        JSONObject o = new JSONObject();
        JSONObject fs = new JSONObject();
        for (Friend f : b.friends.values()) {
            JSONObject fo = new JSONObject();
            if (f.getAlias() != null) fo.put("alias", f.getAlias());
            fo.put("ext", new JSONObject(f.getExtension()));
            fo.put("time", f.getAddTime());
            fs.put(f.getAccount(), fo);
        }
        o.put("friends", fs);
        o.put("black", new JSONArray(b.black));
        o.put("muted", new JSONArray(b.muted));
        o.put("requests", new JSONArray(b.sentRequests));
        JSONArray rs = new JSONArray();
        for (LocalRecent r : b.recents.values()) {
            rs.put(new JSONObject().put("id", r.id).put("type", r.type.name()).put("tag", r.tag).put("time", r.time));
        }
        o.put("recents", rs);
        JSONArray ts = new JSONArray();
        for (LocalTeam t : b.teams.values()) {
            ts.put(new JSONObject().put("id", t.id).put("name", t.name).put("type", t.type.name()).put("members", new JSONArray(t.members)));
        }
        o.put("teams", ts);
        return o;
    }

    private static Book bookFromJson(JSONObject o) throws JSONException {
        Book b = new Book();
        JSONObject fs = o.optJSONObject("friends");
        if (fs != null) {
            for (Iterator<String> it = fs.keys(); it.hasNext(); ) {
                String acc = it.next();
                JSONObject fo = fs.getJSONObject(acc);
                Map<String, Object> ext = new HashMap<>();
                JSONObject eo = fo.optJSONObject("ext");
                if (eo != null) {
                    for (Iterator<String> ei = eo.keys(); ei.hasNext(); ) {
                        String k = ei.next();
                        ext.put(k, eo.get(k));
                    }
                }
                b.friends.put(acc, new Friend(acc, fo.has("alias") ? fo.getString("alias") : null, ext, fo.optLong("time")));
            }
        }
        addAll(b.black, o.optJSONArray("black"));
        addAll(b.muted, o.optJSONArray("muted"));
        addAll(b.sentRequests, o.optJSONArray("requests"));
        JSONArray rs = o.optJSONArray("recents");
        if (rs != null) {
            for (int i = 0; i < rs.length(); i++) {
                JSONObject r = rs.getJSONObject(i);
                SessionTypeEnum type = SessionTypeEnum.valueOf(r.getString("type"));
                String id = r.getString("id");
                b.recents.put(recentKey(id, type), new LocalRecent(id, type, r.optLong("tag"), r.optLong("time")));
            }
        }
        JSONArray ts = o.optJSONArray("teams");
        if (ts != null) {
            for (int i = 0; i < ts.length(); i++) {
                JSONObject t = ts.getJSONObject(i);
                List<String> members = new ArrayList<>();
                addAll(members, t.optJSONArray("members"));
                b.teams.put(t.getString("id"), new LocalTeam(t.getString("id"), t.optString("name"), TeamTypeEnum.valueOf(t.getString("type")), members));
            }
        }
        return b;
    }

    private static void addAll(java.util.Collection<String> set, JSONArray a) throws JSONException {
        if (a != null) {
            for (int i = 0; i < a.length(); i++) set.add(a.getString(i));
        }
    }

    // ---- records ----

    private static final class LocalUser implements NimUserInfo {
        private final String account;
        private String name, avatar, signature, email, birthday, mobile, extension;
        private GenderEnum gender = GenderEnum.UNKNOWN;

        LocalUser(String account) {
            this.account = account;
        }

        LocalUser copy() {
            LocalUser u = new LocalUser(account);
            u.name = name;
            u.avatar = avatar;
            u.signature = signature;
            u.email = email;
            u.birthday = birthday;
            u.mobile = mobile;
            u.extension = extension;
            u.gender = gender;
            return u;
        }

        LocalUser apply(Map<UserInfoFieldEnum, Object> fields) {
            if (fields == null) return this;
            for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
                Object v = e.getValue();
                String s = v == null ? null : String.valueOf(v);
                switch (e.getKey()) {
                    case NAME: name = s; break;
                    case AVATAR: avatar = s; break;
                    case SIGNATURE: signature = s; break;
                    case EMAIL: email = s; break;
                    case BIRTHDAY: birthday = s; break;
                    case MOBILE: mobile = s; break;
                    case EXTEND: extension = s; break;
                    case GENDER:
                        if (v instanceof GenderEnum) {
                            gender = (GenderEnum) v;
                        } else if (v instanceof Number) {
                            gender = GenderEnum.typeOfValue(((Number) v).intValue());
                        } else {
                            try {
                                gender = GenderEnum.typeOfValue(s == null ? null : Integer.valueOf(s.trim()));
                            } catch (NumberFormatException ex) {
                                gender = GenderEnum.UNKNOWN;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            return this;
        }

        JSONObject toJson() throws JSONException {
            JSONObject o = new JSONObject();
            o.putOpt("name", name).putOpt("avatar", avatar).putOpt("signature", signature).putOpt("email", email)
                    .putOpt("birthday", birthday).putOpt("mobile", mobile).putOpt("ext", extension).put("gender", gender.getValue());
            return o;
        }

        static LocalUser fromJson(String account, JSONObject o) {
            LocalUser u = new LocalUser(account);
            u.name = o.has("name") ? o.optString("name") : null;
            u.avatar = o.has("avatar") ? o.optString("avatar") : null;
            u.signature = o.has("signature") ? o.optString("signature") : null;
            u.email = o.has("email") ? o.optString("email") : null;
            u.birthday = o.has("birthday") ? o.optString("birthday") : null;
            u.mobile = o.has("mobile") ? o.optString("mobile") : null;
            u.extension = o.has("ext") ? o.optString("ext") : null;
            u.gender = GenderEnum.typeOfValue(o.optInt("gender"));
            return u;
        }

        @Override public String getAccount() { return account; }
        @Override public String getName() { return name; }
        @Override public String getAvatar() { return avatar; }
        @Override public String getSignature() { return signature; }
        @Override public GenderEnum getGenderEnum() { return gender; }
        @Override public String getEmail() { return email; }
        @Override public String getBirthday() { return birthday; }
        @Override public String getMobile() { return mobile; }
        @Override public String getExtension() { return extension; }

        @Override
        public String toString() {
            return "NimUserInfo{" + account + ", " + name + "}";
        }
    }

    /**
     * The SDK's RecentContact also carries the unread count, the last message's content and more;
     * here a contact has only id, session type, tag and time.
     */
    private static final class LocalRecent implements RecentContact {
        final String id;
        final SessionTypeEnum type;
        long tag;
        final long time;

        LocalRecent(String id, SessionTypeEnum type, long tag, long time) {
            this.id = id;
            this.type = type;
            this.tag = tag;
            this.time = time;
        }

        LocalRecent copy() {
            return new LocalRecent(id, type, tag, time);
        }

        @Override public String getContactId() { return id; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public long getTag() { return tag; }
        @Override public void setTag(long tag) { this.tag = tag; }
        @Override public long getTime() { return time; }
    }
}
