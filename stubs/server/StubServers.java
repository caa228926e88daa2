// Stand-in for the servers the app talks to and that cannot be had: the notice server (port 13709,
// packet 3706), the distribution server DIS (port 13800, packet 127), the folder server (type 6),
// the upload and download transfer servers (types 7 and 8), the presence server (type 9, sub-path
// lists and the paid-content check) and a tiny HTTP server for the banner/update/web pages and files.
// Billing is a stand-in: paid content answers unpaid unless a test calls SetPayment; every user starts
// at the lowest level with the private folder not opened unless a test calls SetPrivateFolder.
// Wire format: little endian, 11-byte header, KSC5601 0-terminated strings (DSocketBuffer).
package stubs;

import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class StubServers {
	static final Charset KSC = Charset.forName("KSC5601");
	static final long ROOT_ID = 7000000000000000L, PRIVATE_ID = 7200000000000000L, ID_USER = 1000000L;
	static final long QUOTA = 10L << 30;
	static final int LIVE_DAYS = 90, BLOCK = 64 * 1024, CP_MAIN = 100001;
	static final String PRIVATE_NAME = "::개인폴더", FRIEND_ROOT = "-1";

	/** Store version sent in 3706 (and 37); above the app's versionCode the app offers an update. */
	public int m_iStoreVersion = 1;
	/** A test's pace for transfers: each 64 KB sent or received waits this many ms, so that a transfer under way can be stopped. */
	public volatile int m_iPaceMs;
	/** Update rule (5 offer, 10 forced) and type (5 open the URL, 30 and up install the APK from it) and URL sent in 3706. */
	public int m_iUpdateRule = 5, m_iUpdateType = 5;
	public String m_strUpdateURL;
	/** "localIP:port" of each user's phone server (PC connect) as its 15010 told. */
	public final Map<String, String> m_mapPcConnect = new ConcurrentHashMap<String, String>();

	final File m_DataDir;
	final Map<String, User> m_mapUser = new LinkedHashMap<String, User>();
	final Set<String> m_setPaid = new HashSet<String>();
	final Map<String, String> m_mapBlocked = new LinkedHashMap<String, String>();
	final Set<Conn> m_setConn = ConcurrentHashMap.newKeySet();
	final List<ServerSocket> m_listServer = new ArrayList<ServerSocket>();
	final Set<Socket> m_setSocket = ConcurrentHashMap.newKeySet();
	final int[] m_iPort = new int[11];
	int m_iHttpPort;
	String m_strHost;

	/** One stored entry: D folder, F file, G friend group, R friend. */
	static class Item {
		char t; long id, parent, size, time, code; String name = "", desc = "", pwd = "";
		int share, access, adult, downs;
	}

	static class User {
		String id, pwd; int code, coin, point, level = 1; File dir; long seq = 1;
		int privCapacity, privDuration; String privOpen = "", privEnd = "";
		List<Item> items = new ArrayList<Item>();
	}

	StubServers(File dataDir) { m_DataDir = dataDir; }

	/** Serves on strHost, a loopback address (127.x.x.x); users from dataDir/users.txt, else stubs/users.txt. */
	public static StubServers start(File dataDir, String strHost) throws IOException {
		File users = new File(dataDir, "users.txt");
		StubServers s = new StubServers(dataDir);
		s.m_strHost = strHost;
		s.LoadUsers(users.isFile() ? users : new File("stubs/users.txt"));
		s.Listen(13709, 10);
		s.Listen(13800, 0);
		for (int t = 6; t <= 9; t++) s.Listen(0, t);
		s.Listen(0, -1);
		s.m_strUpdateURL = s.Url("update.html");
		return s;
	}

	public synchronized void stop() {
		for (ServerSocket ss : m_listServer) try { ss.close(); } catch (IOException e) { }
		for (Socket so : m_setSocket) try { so.close(); } catch (IOException e) { }
	}

	/** Drops the open connections to the server of a DIS type (6 folder …), as a broken line does; it keeps listening. */
	public void Drop(int iServerType) {
		for (Socket so : m_setSocket) if (so.getLocalPort() == m_iPort[iServerType]) try { so.close(); } catch (IOException e) { }
	}

	/** The folder where a user's folders.txt, friends.txt and file folders (one per folder id) live. */
	public File GetUserDir(String strUserID) { return m_mapUser.get(strUserID).dir; }

	/** A test's own call standing for a payment of CP content i64CPContentID by the user. */
	public synchronized void SetPayment(String strUserID, long i64CPContentID) {
		m_setPaid.add(m_mapUser.get(strUserID).code + ":" + i64CPContentID);
	}

	/** A test's own call standing for a paid private folder: opened now until strEndDate (yyyyMMddHHmmss); a logged-in app is told (3704). */
	public synchronized void SetPrivateFolder(String strUserID, int iCapacityCode, int iDurationCode, String strEndDate) throws IOException {
		User u = m_mapUser.get(strUserID);
		u.privOpen = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		u.privCapacity = iCapacityCode; u.privDuration = iDurationCode; u.privEnd = strEndDate;
		for (Conn c : m_setConn) if (c.m_User == u && c.m_iType == 6) c.Send(c.PrivateInfo());
	}

	/** Test set-up: a search word the server refuses (3172, 3173), with its category ("ADT" adult, or another). */
	public synchronized void SetBlockedWord(String strWord, String strCate) { m_mapBlocked.put(strWord.toLowerCase(), strCate); }

	/** Test set-up: a folder under parent (0 = the user's root); returns its id. */
	public synchronized long AddFolder(String strUserID, long iParentID, String strName, int iShare) {
		User u = m_mapUser.get(strUserID);
		Item d = NewItem(u, 'D', iParentID == 0 ? ROOT_ID + u.code : iParentID, strName, "");
		d.share = iShare;
		Save(u);
		return d.id;
	}

	/** Test set-up: a folder's password, as its owner sets it with 3004. */
	public synchronized void SetFolderPassword(String strUserID, long iFolderID, String strPwd) {
		User u = m_mapUser.get(strUserID);
		Find(u, iFolderID, 'D').pwd = Clean(strPwd);
		Save(u);
	}

	/** Test set-up: a complete file in a folder (0 = the user's root); returns its content id. */
	public synchronized long AddFile(String strUserID, long iFolderID, String strName, byte[] data) throws IOException {
		User u = m_mapUser.get(strUserID);
		Item f = NewItem(u, 'F', iFolderID == 0 ? ROOT_ID + u.code : iFolderID, strName, "");
		f.size = data.length;
		File file = FileOf(u, f);
		file.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(file)) { os.write(data); }
		Save(u);
		return f.id;
	}

	////////////////////////////////////////////////// data

	void LoadUsers(File usersFile) throws IOException {
		for (String line : ReadLines(usersFile)) {
			String[] a = line.trim().split("\\s+");
			if (a.length < 5 || a[0].startsWith("#")) continue;
			User u = new User();
			u.id = a[0]; u.pwd = a[1]; u.code = Integer.parseInt(a[2]);
			u.coin = Integer.parseInt(a[3]); u.point = Integer.parseInt(a[4]);
			u.dir = new File(m_DataDir, a[2]);
			u.dir.mkdirs();
			for (String f : new String[] { "folders.txt", "friends.txt" })
				for (String l : ReadLines(new File(u.dir, f))) {
					String[] v = l.split("\t", -1);
					if (v.length < 13) continue;
					Item it = new Item();
					it.t = v[0].charAt(0); it.id = Long.parseLong(v[1]); it.parent = Long.parseLong(v[2]);
					it.name = v[3]; it.desc = v[4]; it.pwd = v[5];
					it.share = Integer.parseInt(v[6]); it.access = Integer.parseInt(v[7]); it.adult = Integer.parseInt(v[8]);
					it.downs = Integer.parseInt(v[9]); it.size = Long.parseLong(v[10]); it.time = Long.parseLong(v[11]);
					it.code = Long.parseLong(v[12]);
					u.items.add(it);
					u.seq = Math.max(u.seq, it.id % ID_USER + 1);
				}
			m_mapUser.put(u.id, u);
		}
	}

	static List<String> ReadLines(File f) throws IOException {
		if (!f.isFile()) return new ArrayList<String>();
		return java.nio.file.Files.readAllLines(f.toPath(), java.nio.charset.StandardCharsets.UTF_8);
	}

	void Save(User u) {
		StringBuilder sbFolder = new StringBuilder(), sbFriend = new StringBuilder();
		for (Item it : u.items) {
			StringBuilder sb = (it.t == 'D' || it.t == 'F') ? sbFolder : sbFriend;
			sb.append(it.t).append('\t').append(it.id).append('\t').append(it.parent).append('\t')
				.append(Clean(it.name)).append('\t').append(Clean(it.desc)).append('\t').append(Clean(it.pwd)).append('\t')
				.append(it.share).append('\t').append(it.access).append('\t').append(it.adult).append('\t').append(it.downs)
				.append('\t').append(it.size).append('\t').append(it.time).append('\t').append(it.code).append('\n');
		}
		try {
			java.nio.file.Files.writeString(new File(u.dir, "folders.txt").toPath(), sbFolder);
			java.nio.file.Files.writeString(new File(u.dir, "friends.txt").toPath(), sbFriend);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static String Clean(String s) { return s == null ? "" : s.replace('\t', ' ').replace('\n', ' ').replace('\r', ' '); }

	Item NewItem(User u, char t, long parent, String name, String desc) {
		Item it = new Item();
		it.t = t; it.id = u.code * ID_USER + u.seq++; it.parent = parent;
		it.name = Clean(name); it.desc = Clean(desc); it.time = System.currentTimeMillis();
		u.items.add(it);
		return it;
	}

	User UserByCode(long code) {
		for (User u : m_mapUser.values()) if (u.code == code) return u;
		return null;
	}

	static long OwnerOf(long id) {
		if (id >= PRIVATE_ID) return id - PRIVATE_ID;
		if (id >= ROOT_ID) return id - ROOT_ID;
		return id / ID_USER;
	}

	static long Num(String s) {
		try { return Long.parseLong(s.trim()); } catch (Exception e) { return -1; }
	}

	static Item Find(User u, long id, char t) {
		for (Item it : u.items) if (it.id == id && it.t == t) return it;
		return null;
	}

	static List<Item> Children(User u, long parent, char t) {
		List<Item> list = new ArrayList<Item>();
		for (Item it : u.items) if (it.parent == parent && it.t == t) list.add(it);
		return list;
	}

	static Item Named(User u, long parent, char t, String name) {
		for (Item it : Children(u, parent, t)) if (it.name.equals(name)) return it;
		return null;
	}

	static boolean IsFolder(User u, long id) {
		return id == ROOT_ID + u.code || id == PRIVATE_ID + u.code && !u.privOpen.isEmpty() || Find(u, id, 'D') != null;
	}

	/** The top folder of a folder: itself for a child of the root, the private folder inside it. */
	static long TopOf(User u, long id) {
		Item d;
		while ((d = Find(u, id, 'D')) != null && d.parent != ROOT_ID + u.code) id = d.parent;
		return id;
	}

	/** Another user may see a folder when its top folder is shared. */
	static boolean IsShared(User u, long folderID) {
		Item top = Find(u, TopOf(u, folderID), 'D');
		return top != null && top.share > 0;
	}

	static String PathOf(User u, long id) {
		if (id == ROOT_ID + u.code) return ":";
		if (id == PRIVATE_ID + u.code) return ":/" + PRIVATE_NAME;
		Item d = Find(u, id, 'D');
		return d == null ? "" : PathOf(u, d.parent) + "/" + d.name;
	}

	/** The path of the folder that holds folder id, with a closing "/"; "" for the root and the private folder. */
	static String ParentPath(User u, long id) {
		Item d = Find(u, id, 'D');
		return d == null ? "" : PathOf(u, d.parent) + "/";
	}

	static String NameOf(User u, long id) {
		String s = PathOf(u, id);
		return s.substring(s.lastIndexOf('/') + 1);
	}

	static File FileOf(User u, Item f) { return new File(u.dir, f.parent + "/" + f.name); }

	static long CurSize(User u, Item f) { return FileOf(u, f).length(); }

	static long ModTime(User u, Item f) {
		File file = FileOf(u, f);
		return file.isFile() ? file.lastModified() : f.time;
	}

	static String Date(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

	static int RemainDays(long t) {
		return (int) Math.max(0, LIVE_DAYS - (System.currentTimeMillis() - t) / 86400000L);
	}

	/** All files under a folder, sub-folders included. */
	static void FilesUnder(User u, long folderID, List<Item> out) {
		out.addAll(Children(u, folderID, 'F'));
		for (Item d : Children(u, folderID, 'D')) FilesUnder(u, d.id, out);
	}

	static long SizeUnder(User u, long folderID) {
		List<Item> list = new ArrayList<Item>();
		FilesUnder(u, folderID, list);
		long n = 0;
		for (Item f : list) n += CurSize(u, f);
		return n;
	}

	static long LastUpdate(User u, long folderID) {
		List<Item> list = new ArrayList<Item>();
		FilesUnder(u, folderID, list);
		Item d = Find(u, folderID, 'D');
		long t = d == null ? 0 : d.time;
		for (Item f : list) t = Math.max(t, ModTime(u, f));
		return t;
	}

	static void DeleteFolder(User u, long folderID) {
		for (Item d : Children(u, folderID, 'D')) DeleteFolder(u, d.id);
		for (Item f : Children(u, folderID, 'F')) { FileOf(u, f).delete(); u.items.remove(f); }
		new File(u.dir, "" + folderID).delete();
		u.items.remove(Find(u, folderID, 'D'));
	}

	void CopyFolder(User su, Item src, User du, long destParent) throws IOException {
		Item d = NewItem(du, 'D', destParent, src.name, src.desc);
		d.share = src.share; d.access = src.access; d.adult = src.adult; d.pwd = src.pwd;
		for (Item f : Children(su, src.id, 'F')) CopyFile(su, f, du, d.id);
		for (Item c : Children(su, src.id, 'D')) CopyFolder(su, c, du, d.id);
	}

	void CopyFile(User su, Item src, User du, long destFolder) throws IOException {
		Item f = NewItem(du, 'F', destFolder, src.name, src.desc);
		f.size = src.size;
		File to = FileOf(du, f);
		to.getParentFile().mkdirs();
		java.nio.file.Files.copy(FileOf(su, src).toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	static boolean IsUnder(User u, long id, long ancestor) {
		for (Item d; id != ancestor; id = d.parent) if ((d = Find(u, id, 'D')) == null) return false;
		return true;
	}

	static long UsedBytes(User u, boolean bPrivateOnly) {
		long n = 0;
		for (Item f : u.items)
			if (f.t == 'F' && (!bPrivateOnly || TopOf(u, f.parent) == PRIVATE_ID + u.code)) n += CurSize(u, f);
		return n;
	}

	/** Files other users may find: in shared top folders without a password. */
	List<Object[]> PublicFiles() {
		List<Object[]> list = new ArrayList<Object[]>();
		for (User u : m_mapUser.values())
			for (Item f : u.items)
				if (f.t == 'F' && IsShared(u, f.parent) && Find(u, TopOf(u, f.parent), 'D').pwd.isEmpty()
						&& CurSize(u, f) >= f.size)
					list.add(new Object[] { u, f });
		return list;
	}

	static int Category(User u, Item f) {
		if (Find(u, TopOf(u, f.parent), 'D').adult > 0) return 30;
		String n = f.name.toLowerCase();
		String ext = n.substring(n.lastIndexOf('.') + 1);
		if (Arrays.asList("avi", "mp4", "mkv", "wmv", "mov", "mpg", "mpeg", "flv", "3gp", "m4v", "ts").contains(ext)) return 0;
		if (Arrays.asList("mp3", "wav", "ogg", "wma", "flac", "jpg", "jpeg", "png", "gif", "bmp").contains(ext)) return 10;
		return 40;
	}

	static int Price(Item f) { return (int) (100 * (1 + f.size / (100L << 20))); }

	static boolean Matches(String title, String text, String textIn) {
		String t = title.toLowerCase();
		for (String w : (text + "/" + textIn).toLowerCase().split("/"))
			if (w.trim().length() > 0 && !t.contains(w.trim())) return false;
		return true;
	}

	/** The app's web-link key of a file (DFileItem._GetWebLinkKeyS and _EncodeStr). */
	static String WebLinkKey(long contentID) {
		long mid = 100 + contentID % 900;
		byte[] b = String.format("111%d%d", mid, mid * contentID * 2127).getBytes(KSC);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++)
			sb.append(String.format("%04x", (b[i] + (i % 64) + 1) * ((i + 192) % 224 + 1) + ((i + 64) % 128) + 1));
		return sb.toString();
	}

	/** Reverse of CUtilBS.EnCodeStrEnc: hex pairs, byte i XOR ((i*7 + 0x5A) & 0xFF), KSC5601. */
	static String DeCodeStrEnc(String strEnc) {
		byte[] pb = new byte[strEnc.length() / 2];
		for (int i = 0; i < pb.length; i++)
			pb[i] = (byte) (Integer.parseInt(strEnc.substring(i * 2, i * 2 + 2), 16) ^ ((i * 7 + 0x5A) & 0xFF));
		return new String(pb, KSC);
	}

	////////////////////////////////////////////////// network

	void Listen(int port, int type) throws IOException {
		ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName(m_strHost));
		m_listServer.add(ss);
		if (type < 0) m_iHttpPort = ss.getLocalPort();
		else m_iPort[type] = ss.getLocalPort();
		Thread th = new Thread(() -> {
			while (!ss.isClosed()) {
				try {
					Socket so = ss.accept();
					m_setSocket.add(so);
					Thread tc = new Thread(() -> {
						try {
							if (type < 0) Http(so);
							else new Conn(so, type).Run();
						} catch (Exception e) {
						} finally {
							m_setSocket.remove(so);
							try { so.close(); } catch (IOException e) { }
						}
					});
					tc.setDaemon(true);
					tc.start();
				} catch (IOException e) {
				}
			}
		});
		th.setDaemon(true);
		th.start();
	}

	public String Url(String strPage) { return "http://" + m_strHost + ":" + m_iHttpPort + "/" + strPage; }

	/** A GET of a file the data folder holds (the update APK) gets its bytes; any other a small page naming its path (banner, event, update and web pages). */
	void Http(Socket so) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(so.getInputStream(), "UTF-8"));
		String line = br.readLine(), path = line != null && line.split(" ").length > 1 ? line.split(" ")[1] : "/";
		while (line != null && line.length() > 0) line = br.readLine();
		File file = new File(m_DataDir, new File(path).getName());
		byte[] body = file.isFile() ? java.nio.file.Files.readAllBytes(file.toPath())
			: ("<html><body><p>stub page " + path.replace("<", "&lt;") + "</p></body></html>").getBytes("UTF-8");
		OutputStream os = so.getOutputStream();
		os.write(("HTTP/1.0 200 OK\r\nContent-Type: " + (file.isFile() ? "application/octet-stream" : "text/html; charset=UTF-8")
			+ "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes("UTF-8"));
		os.write(body);
		os.flush();
	}

	/** Reads a packet body. */
	static class Pkt {
		byte[] a; int p;
		Pkt(byte[] a) { this.a = a; }
		int B() { return p < a.length ? a[p++] & 0xFF : 0; }
		int H() { return (short) (B() | B() << 8); }
		int I() { return H() & 0xFFFF | H() << 16; }
		long L() { return (I() & 0xFFFFFFFFL) | ((long) I() << 32); }
		String S() {
			int s = p;
			while (p < a.length && a[p] != 0) p++;
			String r = new String(a, s, p - s, KSC);
			p++;
			return r;
		}
		byte[] BA() { int n = I(); byte[] r = Arrays.copyOfRange(a, p, p + n); p += n; return r; }
	}

	/** Builds a packet: header then fields; Done patches the length. */
	static class Out {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		Out(int id, char man, int key) { I(0).H(id).B(man).I(key); }
		Out B(int v) { b.write(v); return this; }
		Out H(int v) { return B(v).B(v >> 8); }
		Out I(int v) { return H(v).H(v >> 16); }
		Out L(long v) { return I((int) v).I((int) (v >>> 32)); }
		Out D(double d) { return L(Double.doubleToLongBits(d)); }
		Out S(String s) { if (s != null) b.writeBytes(s.getBytes(KSC)); return B(0); }
		Out E(int err, String txt, String key) { return I(err).S(txt).S(key); }
		Out Raw(byte[] d, int n) { b.write(d, 0, n); return this; }
		byte[] Done(boolean bZero) {
			if (bZero) B(0);
			byte[] r = b.toByteArray();
			for (int i = 0; i < 4; i++) r[i] = (byte) (r.length >> (i * 8));
			return r;
		}
	}

	/** One connection, one thread; all servers share the dispatcher. */
	class Conn {
		final Socket m_Socket; final int m_iType; final DataInputStream m_in; final OutputStream m_out;
		User m_User;
		RandomAccessFile m_raf; Item m_TF; User m_TU; long m_iTOffset, m_lPaced;

		Conn(Socket so, int type) throws IOException {
			m_Socket = so; m_iType = type;
			m_in = new DataInputStream(new BufferedInputStream(so.getInputStream()));
			m_out = so.getOutputStream();
		}

		void Run() throws IOException {
			m_setConn.add(this);
			try {
				byte[] h = new byte[11];
				while (true) {
					m_in.readFully(h);
					Pkt ph = new Pkt(h);
					int total = ph.I(), id = ph.H() & 0xFFFF;
					ph.B();
					int key = ph.I();
					if (total < 11 || total > 16 * 1024 * 1024) return;
					byte[] body = new byte[total - 11];
					m_in.readFully(body);
					if (!Dispatch(id, key, new Pkt(body))) return;
				}
			} finally {
				m_setConn.remove(this);
				CloseTransfer();
			}
		}

		void Send(Out o) throws IOException { Send(o.Done(true)); }

		synchronized void Send(byte[] r) throws IOException { m_out.write(r); m_out.flush(); }

		Out A(int id, int key) { return new Out(id, 'A', key); }

		void CloseTransfer() {
			if (m_raf != null) try { m_raf.close(); } catch (IOException e) { }
			m_raf = null;
		}

		/** Returns false to close the connection. */
		boolean Dispatch(int id, int key, Pkt p) throws IOException {
			if (id == 127) return Dis(p, key);
			if (id == 3706) return Notice(p, key);
			if (id == 37) return Login(p, key);
			if (m_User == null) return true;
			if (id >= 10000 && id < 15000) return Transfer(id, key, p);
			synchronized (StubServers.this) {
				if (id >= 3001 && id <= 3009) FolderReq(id, key, p);
				else if (id >= 3101 && id <= 3107) FileReq(id, key, p);
				else if (id >= 3201 && id <= 3222) FriendReq(id, key, p);
				else Other(id, key, p);
			}
			return true;
		}

		boolean Notice(Pkt p, int key) throws IOException {
			String strKey = p.S();
			List<String> list = new ArrayList<String>();
			for (String l : ReadLines(new File(m_DataDir, "notices.txt"))) if (l.contains("\t")) list.add(l);
			Out o = A(3706, key).E(1, "", strKey).I(0).B(1).S("").I(list.size()).I(0);
			for (int i = 0; i < list.size(); i++) {
				String[] v = list.get(i).split("\t", 2);
				o.B((int) Num(v[0])).S("" + (i + 1)).S(v[1]);
			}
			o.I(m_iStoreVersion).B(m_iUpdateRule).B(m_iUpdateType).I(86400).I(0).B(0).B(0).S(m_strUpdateURL).S(Url("update.html")).B(0).B(0);
			Send(o);
			return true;
		}

		boolean Dis(Pkt p, int key) throws IOException {
			int t = p.I();
			Out o = A(127, key);
			synchronized (StubServers.this) {
				if (t == 8 && FindFile(p.S()) == null) o.I(0).I(-19).S("파일을 찾을 수 없습니다.");
				else if (t < 6 || t > 9) o.I(0).I(-20).S("스토리지 정보를 찾을 수 없습니다.");
				else o.I(1).S(m_strHost).H(m_iPort[t]).I(1).S("");
			}
			Send(o);
			return true;
		}

		boolean Login(Pkt p, int key) throws IOException {
			p.S();
			String strID = p.S(), strPwd = DeCodeStrEnc(p.S());
			p.B(); p.B();
			int iServerType = p.I();
			User u;
			synchronized (StubServers.this) { u = m_mapUser.get(strID); }
			if (u == null || !u.pwd.equals(strPwd)) {
				Send(new Out(37, 'N', key).I(u == null ? -6 : -5).S(u == null ? "존재하지 않는 아이디입니다." : "패스워드가 잘못되었습니다."));
				return false;
			}
			m_User = u;
			Send(A(37, key).S("" + u.code).S(u.id).S(u.id).I(0).S("").I(m_iStoreVersion));
			if (iServerType == 6) synchronized (StubServers.this) { Push(); }
			return true;
		}

		/** Private-folder use (3704): opened or not, open and end dates, capacity and duration codes, days left. */
		Out PrivateInfo() {
			User u = m_User;
			long end = 0;
			try { end = new SimpleDateFormat("yyyyMMddHHmmss").parse(u.privEnd).getTime(); } catch (java.text.ParseException e) { }
			return A(3704, 0).B(u.privOpen.isEmpty() ? 0 : 1).S(u.privOpen).S(u.privEnd).I(0).S("").S("").I(u.privCapacity).I(u.privDuration).I(0)
				.S(u.privEnd).I((int) Math.max(0, (end - System.currentTimeMillis()) / 86400000L));
		}

		/** What the folder server sends unasked after login. */
		void Push() throws IOException {
			User u = m_User;
			Send(A(2300, 0).I(u.coin).I(0).I(u.point).I(0).D(u.coin).D(0));
			Send(A(3301, 0).L(UsedBytes(u, false)).L(QUOTA).L(UsedBytes(u, true)));
			Send(A(3701, 0).I(u.level).I(u.level).S("Lv." + u.level).S("Lv." + u.level).I(1).B(u.level).I(0).B(0).B(0));
			Send(PrivateInfo());
			List<User> recs = new ArrayList<User>();
			for (User o : m_mapUser.values()) if (o != u && FriendEntry(u, o.code) == null) recs.add(o);
			Out o = A(3708, 0).L(1).I(0).I(recs.size());
			for (User r : recs) {
				int n = 0;
				for (Object[] pf : PublicFiles()) if (pf[0] == r) n++;
				o.I(r.code).I(30).I(Math.min(4, Math.max(1, r.level))).I(r.code).S("공유파일 " + n + "개").S(r.id);
			}
			Send(o);
			Send(A(4120, 0).S("").B(1).S(Url("banner.html")).S(Url("event.html")).S(Url("friend.html")));
		}

		////////////////////////////////////////// folders

		void FolderReq(int id, int key, Pkt p) throws IOException {
			User u = m_User;
			if (id == 3003) {
				User o = UserByCode(Num(p.S()));
				long fid = Num(p.S());
				p.I();
				String strPwd = p.S();
				int bGetFiles = p.B();
				String strKey = p.S();
				int err = 1; String txt = "";
				List<Item> list = new ArrayList<Item>();
				if (o == null || !IsFolder(o, fid)) { err = -19; txt = "폴더를 찾을 수 없습니다."; }
				else if (o != u && fid != ROOT_ID + o.code) {
					if (!IsShared(o, fid)) { err = -202; txt = "폴더에 접근할 권한이 없습니다."; }
					else if (!Find(o, TopOf(o, fid), 'D').pwd.isEmpty() && !Find(o, TopOf(o, fid), 'D').pwd.equals(strPwd)) { err = -204; txt = "폴더암호가 맞지 않습니다."; }
				}
				if (err > 0) for (Item d : Children(o, fid, 'D')) if (o == u || fid != ROOT_ID + o.code || d.share > 0) list.add(d);
				Out out = A(3003, key).E(err, txt, strKey).B(bGetFiles).I(list.size()).I(0);
				for (Item d : list) {
					Item top = Find(o, TopOf(o, d.id), 'D');
					out.S("" + d.id).S(d.name).L(SizeUnder(o, d.id)).S(d.desc).S("" + TopOf(o, d.id))
						.B(top != null && !top.pwd.isEmpty() ? 1 : 0).B(top != null ? top.adult : 0).B(d.share).B(d.access)
						.I((int) ((System.currentTimeMillis() - LastUpdate(o, d.id)) / 60000));
				}
				Send(out);
			} else if (id == 3001) {
				long parent = Num(p.S());
				String strName = p.S(), strDesc = p.S();
				int iShare = p.I(), iAccess = p.I();
				String strKey = p.S();
				int err = 1; String txt = "";
				Item d = null;
				if (!IsFolder(u, parent)) { err = -206; txt = "폴더생성에 실패했습니다."; }
				else if (strName.isEmpty()) { err = -210; txt = "파일(폴더)이름을 입력해주십시오."; }
				else if (Named(u, parent, 'D', strName) != null) { err = -205; txt = "같은 이름의 파일(폴더)가 존재합니다."; }
				else {
					d = NewItem(u, 'D', parent, strName, strDesc);
					d.share = iShare; d.access = iAccess;
					Save(u);
				}
				Send(A(3001, key).E(err, txt, strKey).S(d == null ? "" : "" + d.id).S(d == null ? "" : "" + TopOf(u, d.id))
					.S(strName).S(strDesc).I(iShare).I(iAccess));
			} else if (id == 3002) {
				long fid = Num(p.S());
				String strKey = p.S();
				int err = 1; String txt = "";
				if (Find(u, fid, 'D') == null) { err = -190; txt = "삭제할 수 없는 폴더입니다."; }
				else { DeleteFolder(u, fid); Save(u); }
				Send(A(3002, key).E(err, txt, strKey));
			} else if (id == 3004) {
				Item d = Find(u, Num(p.S()), 'D');
				int cn = p.B(); String strName = p.S(); int cd = p.B(); String strDesc = p.S();
				int cs = p.B(), iShare = p.I(), ca = p.B(), iAccess = p.I(), cad = p.B(), iAdult = p.I();
				int cp = p.B(); String strPwd = p.S(), strKey = p.S();
				int err = 1; String txt = "";
				if (d == null) { err = -207; txt = "파일(폴더)이름변경에 실패했습니다."; }
				else if (cn > 0 && !strName.equals(d.name) && Named(u, d.parent, 'D', strName) != null) { err = -205; txt = "같은 이름의 파일(폴더)가 존재합니다."; }
				else {
					if (cn > 0) d.name = Clean(strName);
					if (cd > 0) d.desc = Clean(strDesc);
					if (cs > 0) d.share = iShare;
					if (ca > 0) d.access = iAccess;
					if (cad > 0) d.adult = iAdult;
					if (cp > 0) d.pwd = Clean(strPwd);
					Save(u);
				}
				Send(A(3004, key).E(err, txt, strKey).B(cn).S(strName).B(cd).S(strDesc).B(cs).I(iShare).B(ca).I(iAccess)
					.B(cad).I(iAdult).B(cp).S(strPwd).B(0));
			} else if (id == 3009) {
				String strKey = p.S();
				Item d = Find(u, Num(p.S()), 'D');
				Send(A(3009, key).E(d == null ? -202 : 1, d == null ? "폴더에 접근할 권한이 없습니다." : "", strKey)
					.B(d != null && !d.pwd.isEmpty() ? 1 : 0).S(d == null ? "" : d.pwd));
			} else if (id == 3005) {
				String strKey1 = p.S(), strKey2 = p.S();
				int iKey3 = p.I();
				User su = UserByCode(Num(p.S()));
				long src = Num(p.S());
				p.I(); p.I(); p.S(); p.S(); p.S();
				long dest = Num(p.S());
				p.I(); p.I();
				int bMove = p.B();
				Item d = su == null ? null : Find(su, src, 'D');
				int err = CheckCopy(su, d, dest, bMove);
				if (err > 0) {
					try {
						if (bMove > 0) d.parent = dest;
						else CopyFolder(su, d, u, dest);
					} catch (IOException e) { err = -224; }
					Save(u);
				}
				Send(A(3005, key).E(err, CopyErr(err), strKey1).S(strKey2).I(iKey3).B(bMove));
			}
		}

		/** Copy/move rules: into one's own folder; a move stays inside one's own folders. */
		int CheckCopy(User su, Item src, long dest, int bMove) {
			User u = m_User;
			if (src == null || !IsFolder(u, dest)) return -224;
			if (su != u && (bMove > 0 || !IsShared(su, src.t == 'D' ? src.id : src.parent))) return -224;
			if (src.parent == dest) return -222;
			if (su == u && src.t == 'D' && IsUnder(u, dest, src.id)) return -223;
			if (Named(u, dest, src.t, src.name) != null) return -221;
			return 1;
		}

		String CopyErr(int err) {
			if (err == -222) return "파일(폴더)를 복사,이동할 수 없습니다.\r\n같은 폴더에는 복사,이동이 되지 않습니다.";
			if (err == -223) return "폴더를 복사,이동할 수 없습니다.\r\n하위폴더에는 복사,이동이 되지 않습니다.";
			if (err == -221) return "파일(폴더)를 복사,이동할 수 없습니다.\r\n같은 이름의 파일(폴더)가 존재합니다.";
			return err > 0 ? "" : "복사,이동할 수 없습니다.";
		}

		////////////////////////////////////////// files

		void FileReq(int id, int key, Pkt p) throws IOException {
			User u = m_User;
			if (id == 3101) {
				User o = UserByCode(Num(p.S()));
				long fid = Num(p.S());
				String strKey = p.S();
				int err = 1; String txt = "";
				List<Item> list = new ArrayList<Item>();
				if (o == null || !IsFolder(o, fid)) { err = -19; txt = "폴더를 찾을 수 없습니다."; }
				else if (o != u && !IsShared(o, fid)) { err = -202; txt = "폴더에 접근할 권한이 없습니다."; }
				else list = Children(o, fid, 'F');
				Out out = A(3101, key).E(err, txt, strKey).I(LIVE_DAYS).I(list.size()).I(0);
				for (Item f : list) {
					long t = ModTime(o, f);
					out.S("" + f.id).I(o.code).S("" + f.id).S("" + f.parent).S(f.name).S(Date(f.time)).S(Date(t))
						.I(RemainDays(t)).S("" + f.downs).S("" + f.size).S("" + CurSize(o, f)).S(f.desc)
						.H(TopOf(o, f.parent) == PRIVATE_ID + o.code ? 100 : 0).B(0).I(0).S("").I(0).L(0).L(0).L(0);
				}
				Send(out.I(0).I(0));
			} else if (id == 3103) {
				Item f = Find(u, Num(p.S()), 'F');
				p.I();
				String strKey = p.S();
				if (f != null) { FileOf(u, f).delete(); u.items.remove(f); Save(u); }
				Send(A(3103, key).E(f == null ? -19 : 1, f == null ? "파일을 찾을 수 없습니다." : "", strKey));
			} else if (id == 3104) {
				p.S(); p.S();
				Item f = Find(u, Num(p.S()), 'F');
				int cn = p.B(); String strName = p.S(); int cd = p.B(); String strDesc = p.S(); String strKey = p.S();
				int err = 1; String txt = "";
				if (f == null) { err = -19; txt = "파일을 찾을 수 없습니다."; }
				else if (cn > 0 && (strName.isEmpty() || strName.contains("/"))) { err = -201; txt = "파일(폴더) 이름오류."; }
				else if (cn > 0 && !strName.equals(f.name) && Named(u, f.parent, 'F', strName) != null) { err = -205; txt = "같은 이름의 파일(폴더)가 존재합니다."; }
				else {
					if (cn > 0) {
						File from = FileOf(u, f);
						f.name = Clean(strName);
						from.renameTo(FileOf(u, f));
					}
					if (cd > 0) f.desc = Clean(strDesc);
					Save(u);
				}
				Send(A(3104, key).E(err, txt, strKey).B(cn).S(strName).B(cd).S(strDesc));
			} else if (id == 3105) {
				String strKey1 = p.S(), strKey2 = p.S();
				int iKey3 = p.I();
				User su = UserByCode(Num(p.S()));
				p.S();
				long src = Num(p.S());
				p.S(); p.I(); p.I(); p.S(); p.S(); p.S();
				long dest = Num(p.S());
				p.S(); p.I(); p.I();
				int bMove = p.B();
				Item f = su == null ? null : Find(su, src, 'F');
				int err = CheckCopy(su, f, dest, bMove);
				if (err > 0) {
					try {
						if (bMove > 0) {
							File from = FileOf(u, f);
							f.parent = dest;
							FileOf(u, f).getParentFile().mkdirs();
							from.renameTo(FileOf(u, f));
						} else CopyFile(su, f, u, dest);
					} catch (IOException e) { err = -224; }
					Save(u);
				}
				Send(A(3105, key).E(err, CopyErr(err), strKey1).S(strKey2).I(iKey3).B(bMove));
			} else if (id == 3107) {
				p.S();
				String strFolderID = p.S(), strContentID = p.S(), strKey = p.S();
				int iKey = p.I();
				Send(SubPath(A(3107, key), strFolderID, strContentID, strKey, iKey, false).S(""));
			}
		}

		/** Files of a folder (recursively) or one file, as 3107 and 15503 list them. */
		Out SubPath(Out out, String strFolderID, String strContentID, String strKey, int iKey, boolean bCP) {
			List<Object[]> list = new ArrayList<Object[]>();
			String strPath = "";
			if (strContentID.length() > 0) {
				Object[] uf = FindFile(strContentID);
				if (uf != null && CanRead((User) uf[0], ((Item) uf[1]).parent)) {
					list.add(uf);
					strPath = PathOf((User) uf[0], ((Item) uf[1]).parent);
				}
			} else {
				long fid = Num(strFolderID);
				User o = UserByCode(OwnerOf(fid));
				if (o != null && IsFolder(o, fid) && CanRead(o, fid)) {
					List<Item> files = new ArrayList<Item>();
					FilesUnder(o, fid, files);
					for (Item f : files) list.add(new Object[] { o, f });
					strPath = ParentPath(o, fid);
				}
			}
			out.E(list.isEmpty() ? -19 : 1, list.isEmpty() ? "파일을 찾을 수 없습니다." : "", strKey).I(iKey).S(strPath).I(list.size()).I(0);
			for (Object[] uf : list) {
				User o = (User) uf[0]; Item f = (Item) uf[1];
				long t = ModTime(o, f);
				out.S("" + f.id).I(o.code).I(o.code).L(f.id).L(f.parent).S(f.name).S(Date(t)).H(RemainDays(t))
					.L(f.size).L(CurSize(o, f)).H(0).I(0).I(0).S("")
					.I(bCP ? CP_MAIN : 0).L(bCP ? f.id : 0).L(bCP ? f.id : 0).L(0)
					.S(NameOf(o, f.parent)).S(ParentPath(o, f.parent));
			}
			return out.I(0).I(0);
		}

		boolean CanRead(User o, long folderID) { return o == m_User || IsShared(o, folderID); }

		////////////////////////////////////////// friends

		void FriendReq(int id, int key, Pkt p) throws IOException {
			User u = m_User;
			if (id == 3206) {
				String strKey1 = p.S(), strKey2 = p.S();
				int iKey3 = p.I();
				Item r = Find(u, Num(p.S()), 'R');
				long g = Num(p.S());
				int bMove = p.B(), err = 1; String txt = "";
				if (r == null || !(g == -1 || Find(u, g, 'G') != null)) { err = -224; txt = "복사,이동할 수 없습니다."; }
				else if (r.parent == g || (bMove == 0 && FriendIn(u, g, r.code) != null)) { err = -511; txt = "친구가 이미 존재합니다."; }
				else if (bMove > 0) r.parent = g;
				else { Item c = NewItem(u, 'R', g, "", r.desc); c.code = r.code; }
				Save(u);
				Send(A(3206, key).E(err, txt, strKey1).S(strKey2).I(iKey3).B(bMove));
				return;
			}
			String strKey = p.S();
			if (id == 3221) {
				List<Item> list = Children(u, 0, 'G');
				Out out = A(3221, key).E(1, "", strKey).I(list.size()).I(0);
				for (Item g : list) out.S("" + g.id).S(g.name).S(g.desc);
				Send(out);
			} else if (id == 3222) {
				List<Item> list = Children(u, Num(p.S()), 'R');
				Out out = A(3222, key).E(1, "", strKey).I(list.size()).I(0);
				for (Item r : list) {
					User o = UserByCode(r.code);
					out.S("" + r.id).S("" + r.code).S(r.desc).S(o == null ? "" : o.id).S(o == null ? "" : o.id)
						.B(o == null ? 0 : o.level).B(o == null ? 0 : o.level).L(SharedBytes(o)).B(0).S(Date(r.time))
						.I((int) ((System.currentTimeMillis() - r.time) / 60000)).I(0).I(0);
				}
				Send(out);
			} else if (id == 3201) {
				String strName = p.S(), strDesc = p.S();
				Item g = null;
				for (Item e : Children(u, 0, 'G')) if (e.name.equals(strName)) g = e;
				int err = g != null ? -501 : strName.isEmpty() ? -210 : 1;
				if (err > 0) { g = NewItem(u, 'G', 0, strName, strDesc); Save(u); }
				Send(A(3201, key).E(err, err == -501 ? "그룹이 이미 존재합니다." : err > 0 ? "" : "이름을 입력해주십시오.", strKey)
					.S(err > 0 ? "" + g.id : "").S(strName).S(strDesc));
			} else if (id == 3202 || id == 3205) {
				Item e = Find(u, Num(p.S()), id == 3202 ? 'G' : 'R');
				if (e != null) {
					if (id == 3202) u.items.removeAll(Children(u, e.id, 'R'));
					u.items.remove(e);
					Save(u);
				}
				Send(A(id, key).E(e == null ? -19 : 1, e == null ? "찾을 수 없습니다." : "", strKey));
			} else if (id == 3203) {
				Item g = Find(u, Num(p.S()), 'G');
				int cn = p.B(); String strName = p.S(); int cd = p.B(); String strDesc = p.S();
				if (g != null) { if (cn > 0) g.name = Clean(strName); if (cd > 0) g.desc = Clean(strDesc); Save(u); }
				Send(A(3203, key).E(g == null ? -19 : 1, g == null ? "찾을 수 없습니다." : "", strKey).B(cn).S(strName).B(cd).S(strDesc));
			} else if (id == 3208) {
				Item r = Find(u, Num(p.S()), 'R');
				int cd = p.B(); String strDesc = p.S();
				if (r != null && cd > 0) { r.desc = Clean(strDesc); Save(u); }
				Send(A(3208, key).E(r == null ? -19 : 1, r == null ? "찾을 수 없습니다." : "", strKey).B(cd).S(strDesc));
			} else if (id == 3204) {
				long g = Num(p.S());
				String strFriendID = p.S(), strDesc = p.S();
				User o = m_mapUser.get(strFriendID.trim());
				int err = 1; String txt = "";
				Item r = null;
				if (o == null) { err = -512; txt = "존재하지 않는 아이디입니다."; }
				else if (o == u) { err = -513; txt = "자기자신과는 친구추가를 할 수 없습니다."; }
				else if (FriendEntry(u, o.code) != null) { err = -511; txt = "친구가 이미 존재합니다."; }
				else if (g != -1 && Find(u, g, 'G') == null) { err = -19; txt = "그룹을 찾을 수 없습니다."; }
				else { r = NewItem(u, 'R', g, "", strDesc); r.code = o.code; Save(u); }
				Send(A(3204, key).E(err, txt, strKey).S(r == null ? "" : "" + r.id).S(o == null ? "" : "" + o.code)
					.S(strFriendID).S(strDesc).I(0).I(o == null ? 0 : o.level).I(o == null ? 0 : o.level).L(SharedBytes(o)));
			}
		}

		Item FriendEntry(User u, long code) {
			for (Item r : u.items) if (r.t == 'R' && r.code == code) return r;
			return null;
		}

		Item FriendIn(User u, long group, long code) {
			for (Item r : Children(u, group, 'R')) if (r.code == code) return r;
			return null;
		}

		long SharedBytes(User o) {
			long n = 0;
			if (o != null) for (Object[] pf : PublicFiles()) if (pf[0] == o) n += ((Item) pf[1]).size;
			return n;
		}

		////////////////////////////////////////// search, recommended content, billing, mobile

		void Other(int id, int key, Pkt p) throws IOException {
			User u = m_User;
			if (id == 3172) {
				String strKey = p.S(), strText = p.S(); int iIn = p.B(); String strTextIn = p.S(); int iType = p.I();
				String strCate = Blocked(strText + "/" + strTextIn);
				Send(A(3172, key).E(1, "", strKey).B(strCate == null ? 0 : 1).S(strCate).S(strText).B(iIn).S(strTextIn).I(iType).I(0).I(0));
			} else if (id == 3173 || id == 15501) {
				String strKey = p.S();
				int iCategory = id == 15501 ? p.I() : 0;
				String strText = p.S(); int iIn = p.B(); String strTextIn = p.S();
				int iType = p.I(), iGetTotal = p.I(), iOrderCol = p.I(), iOrderType = p.I(), iPage = p.I(), iPageLow = p.I(), iPageNext = p.I();
				p.I();
				int iNext = p.I(); String strLastKey = p.S(); int iProtect = p.B();
				List<Object[]> hits = new ArrayList<Object[]>();
				boolean bBlocked = id == 3173 && Blocked(strText + "/" + strTextIn) != null;
				for (Object[] uf : bBlocked ? new ArrayList<Object[]>() : PublicFiles()) {
					Item f = (Item) uf[1];
					if (!Matches(f.name, strText, iIn > 0 ? strTextIn : "")) continue;
					if (id == 15501 && Category((User) uf[0], f) != iCategory % 100000) continue;
					hits.add(uf);
				}
				int iFrom = Math.max(0, iPage) * Math.max(1, iPageLow), iTo = Math.min(hits.size(), iFrom + Math.max(1, iPageLow) * Math.max(1, iPageNext));
				List<Object[]> page = iFrom < iTo ? hits.subList(iFrom, iTo) : new ArrayList<Object[]>();
				Out out = A(id, key).E(bBlocked ? -1 : 1, bBlocked ? "검색이 금지된 단어입니다." : "", strKey);
				if (id == 15501) out.I(iCategory);
				out.S(strText).B(iIn).S(strTextIn).I(iType).I(iGetTotal).I(iOrderCol).I(iOrderType).I(iPage).I(iPageLow)
					.I(iPageNext).I(iNext).S(strLastKey).I(0).I(iGetTotal > 0 ? hits.size() : -1);
				if (id == 15501) out.B(iProtect);
				out.I(page.size()).I(0);
				for (Object[] uf : page) {
					User o = (User) uf[0]; Item f = (Item) uf[1];
					if (id == 15501)
						out.L(f.id).S(f.name).S(Url("link?cid=" + WebLinkKey(f.id))).S("").S(Category(o, f) == 30 ? "Y" : "N")
							.S(o.id).S(f.name.substring(f.name.lastIndexOf('.') + 1).toUpperCase()).S("").S("").S("" + Price(f));
					else
						out.S("" + f.id).S("" + o.code).I(o.code).S(o.id).S(o.id).S(f.name).I(RemainDays(ModTime(o, f)))
							.S("" + f.downs).S("" + CurSize(o, f)).S("" + f.size).I(0).S("").I(0).L(0).L(0).L(0)
							.S("" + f.parent).S(NameOf(o, f.parent)).S(ParentPath(o, f.parent));
				}
				if (id == 3173) out.I(0).I(0).B(iProtect).I(0).I(0).I(0).I(0).I(0).I(0).I(0).I(0);
				Send(out);
			} else if (id == 15503) {
				String strFolderID = p.S(), strContentID = p.S(), strKey = p.S();
				Send(SubPath(A(15503, key), strFolderID, strContentID, strKey, p.I(), true));
			} else if (id == 5332) {
				int iKey = p.I(); String strKey = p.S(); long cp = p.L();
				Object[] uf = FindFile("" + cp);
				boolean bPaid = m_setPaid.contains(u.code + ":" + cp);
				Out out = A(5332, key).I(uf == null ? -3501 : 1).S(uf == null ? "컨텐츠를 찾을 수 없습니다." : "").I(iKey).S(strKey).L(cp);
				if (uf == null) out.I(0).I(0).I(0).I(0);
				else {
					User o = (User) uf[0]; Item f = (Item) uf[1];
					out.I(1).I(0).L(cp).I(0).I(o.code).I(1).S("").B(0).I(0).S(f.name).S(f.desc).L(f.size).I(0).I(1).B(0)
						.I(Price(f)).I(24).I(3).B(0).B(Category(o, f) == 30 ? 1 : 0).B(55).S(o.id).I(0).I(0);
					out.I(bPaid ? 1 : 0).I(0);
					long now = System.currentTimeMillis();
					if (bPaid) out.L(1).L(cp).I(u.code).L(cp).S(Date(now)).S(Date(now + 86400000L)).I(24 * 60).I(0).I(3);
				}
				Send(out.I(0).I(0));
			} else if (id == 5333) {
				int iKey = p.I(); String strKey = p.S(); long cp = p.L();
				boolean bPaid = m_setPaid.contains(u.code + ":" + cp);
				Send(A(5333, key).I(bPaid ? 1 : -101).S(bPaid ? "" : "결제되지 않은 콘텐츠입니다. (결제 대체 서버: 결제할 수 없습니다.)")
					.I(iKey).S(strKey).L(cp).I(bPaid ? 1 : 0).D(u.coin).D(0).L(bPaid ? cp : 0)
					.S(bPaid ? Date(System.currentTimeMillis()) : "").L(0).S("").L(0));
			} else if (id == 4020) {
				String strKey1 = p.S(), strKey2 = p.S();
				String strToken = Integer.toHexString((u.id + ":" + u.pwd + ":" + System.currentTimeMillis()).hashCode());
				Send(A(4020, key).E(1, "", strKey1).S(strToken).S(strKey2).S(""));
			} else if (id == 15010) {
				p.I(); p.S(); p.S(); p.S(); p.S();
				m_mapPcConnect.put(u.id, p.S() + ":" + p.I());
				Send(A(15010, key).I(1).S("").I(600));
			}
		}

		/** The category of the first blocked word in a search text, or null. */
		String Blocked(String strText) {
			for (Map.Entry<String, String> e : m_mapBlocked.entrySet()) if (strText.toLowerCase().contains(e.getKey())) return e.getValue();
			return null;
		}

		Object[] FindFile(String strContentID) {
			long cid = Num(strContentID);
			User o = UserByCode(OwnerOf(cid));
			Item f = o == null ? null : Find(o, cid, 'F');
			return f == null ? null : new Object[] { o, f };
		}

		////////////////////////////////////////// transfers

		boolean Transfer(int id, int key, Pkt p) throws IOException {
			User u = m_User;
			if (id == 10050) {
				String strOwner = p.S(); long fid = Num(p.S()); String strDestPath = p.S();
				p.S(); p.S(); p.S(); p.B();
				Pkt schema = new Pkt(p.BA());
				schema.B();
				String strName = "";
				for (int i = 0; i < 3; i++) strName = schema.S();
				long iSize = p.L(); p.B();
				int iRule = p.I();
				int err = 1; String txt = "";
				Item f;
				long cur = 0;
				synchronized (StubServers.this) {
					fid = strOwner.equals("" + u.code) && strName.length() > 0 && !strName.contains("/") ? DestFolder(u, fid, strDestPath) : -1;
					f = fid < 0 ? null : Named(u, fid, 'F', strName);
					if (fid < 0) { err = -150; txt = "업로드할 수 없는 폴더입니다."; }
					else if (f != null && iRule == 7000) {
						Send(A(10050, key).I(-1).S("" + f.size).S("" + CurSize(u, f)).S(Date(ModTime(u, f))));
						return true;
					} else if (UsedBytes(u, false) - (f == null ? 0 : CurSize(u, f)) + iSize > QUOTA) { err = -3; txt = "스토리지 용량이 부족합니다."; }
					else {
						if (f == null) f = NewItem(u, 'F', fid, strName, "");
						f.size = iSize;
						f.time = System.currentTimeMillis();
						Save(u);
						FileOf(u, f).getParentFile().mkdirs();
						CloseTransfer();
						m_raf = new RandomAccessFile(FileOf(u, f), "rw");
						if (iRule == 7002) cur = Math.min(m_raf.length(), iSize);
						m_raf.setLength(cur);
						m_raf.seek(cur);
						m_TF = f; m_TU = u;
					}
				}
				if (err <= 0) Send(new Out(10050, 'N', key).I(err).S(txt));
				else Send(A(10050, key).I(1).L(cur).I(iRule));
			} else if (id == 10070) {
				if (m_raf != null) m_raf.write(p.a, 1, Math.max(0, p.a.length - 2));
				Pace(p.a.length);
				if (p.a.length > 0 && p.a[0] != 0) Send(A(10070, key).I(1).S(""));
			} else if (id == 10060 || id == 10080) {
				CloseTransfer();
				Send(A(id, key).I(1).S(""));
			} else if (id == 10020) {
				p.S(); p.S(); p.S(); p.S(); p.S(); p.B();
				String strContentID = p.S();
				p.S(); p.B(); p.H(); p.I();
				long cp = p.L();
				Object[] uf;
				synchronized (StubServers.this) {
					uf = FindFile(strContentID);
					int err = 1; String txt = "";
					if (uf == null) { err = -19; txt = "파일을 찾을 수 없습니다.\r\n삭제되거나 권한이 변경되었습니다."; }
					else if (uf[0] != u && cp > 0 && !m_setPaid.contains(u.code + ":" + cp)) { err = -3502; txt = "컨텐츠 이용 권한이 없습니다. 결제되지 않았습니다."; }
					else if (!CanRead((User) uf[0], ((Item) uf[1]).parent)) { err = -202; txt = "폴더에 접근할 권한이 없습니다."; }
					if (err <= 0) { Send(new Out(10020, 'N', key).I(err).S(txt)); return true; }
					m_TU = (User) uf[0]; m_TF = (Item) uf[1];
					m_TF.downs++;
					Save(m_TU);
					CloseTransfer();
					m_raf = new RandomAccessFile(FileOf(m_TU, m_TF), "r");
					m_iTOffset = 0;
				}
				Send(A(10020, key).S(m_TF.name).S(Date(ModTime(m_TU, m_TF))).S("" + m_TF.size).S("" + m_raf.length()));
			} else if (id == 10041) {
				m_iTOffset = p.L();
			} else if (id == 10040) {
				if (m_raf == null) return true;
				byte[] buf = new byte[BLOCK];
				m_raf.seek(m_iTOffset);
				int n = m_raf.read(buf);
				if (n <= 0) {
					CloseTransfer();
					Send(A(10030, key).I(1).S(""));
				} else {
					m_iTOffset += n;
					Pace(n);
					Send(A(10040, key).B(1).B(1).I(m_User.coin).I(0).I(m_User.point).Raw(buf, n).Done(false));
				}
			} else if (id == 10030) {
				CloseTransfer();
			} else if (id == 10090) {
				CloseTransfer();
				Send(A(10090, key).I(1).S(""));
			}
			return true;
		}

		void Pace(int n) {
			if (m_iPaceMs <= 0 || (m_lPaced += n) < BLOCK) return;
			m_lPaced = 0;
			try { Thread.sleep(m_iPaceMs); } catch (InterruptedException e) { }
		}

		/** The upload folder; a destination path longer than the folder's own path adds sub-folders; a path elsewhere (upload folder changed) names the folder from the root. */
		long DestFolder(User u, long fid, String strDestPath) {
			if (!IsFolder(u, fid)) return -1;
			String strOwn = PathOf(u, fid);
			if (strDestPath.startsWith(":/") && !strDestPath.equals(strOwn) && !strDestPath.startsWith(strOwn + "/")) {
				fid = strDestPath.startsWith(PathOf(u, PRIVATE_ID + u.code)) ? PRIVATE_ID + u.code : ROOT_ID + u.code;
				strOwn = PathOf(u, fid);
			}
			if (!strDestPath.startsWith(strOwn + "/")) return fid;
			for (String n : strDestPath.substring(strOwn.length() + 1).split("/")) {
				if (n.isEmpty()) continue;
				Item d = Named(u, fid, 'D', n);
				fid = (d != null ? d : NewItem(u, 'D', fid, n, "")).id;
			}
			return fid;
		}
	}
}
