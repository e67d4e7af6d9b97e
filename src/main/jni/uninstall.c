/*
 * UninstallObserver.startWork(filesDir, url, sdk): forks a detached watcher that waits (inotify) for
 * filesDir to be deleted, then runs "am start -a android.intent.action.VIEW -d url" and ends. It ends
 * as well when the folder is moved, unmounted or its watch goes. One watcher per folder: while it
 * waits it holds an abstract socket named by the folder's device and inode (a file in the folder,
 * kept open, would hold back the folder's delete event). Returns "watching <pid>" once the watcher is
 * set up, "already watched" when another holds that name, or an error.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <signal.h>
#include <stddef.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>
#include <sys/inotify.h>
#include <sys/resource.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <sys/syscall.h>
#include <sys/un.h>
#include <sys/wait.h>

static void watch(int ifd, int lfd, int ready, char **argv)
{
	int fd, sig;
	pid_t me = getpid();
	sigset_t none;
	struct rlimit rl;
	char buf[4096] __attribute__((aligned(8)));

	/* the JVM's handlers and mask are no use here */
	for (sig = 1; sig < 32; sig++)
		if (sig != SIGKILL && sig != SIGSTOP)
			signal(sig, SIG_DFL);
	sigemptyset(&none);
	sigprocmask(SIG_SETMASK, &none, NULL);
	fd = open("/dev/null", O_RDWR);
	dup2(fd, 0);
	dup2(fd, 1);
	dup2(fd, 2);
	/* ready: the caller returns only now */
	if (write(ready, &me, sizeof me) != sizeof me)
		_exit(1);
	/* inotify on 3, the socket on 4 */
	if (lfd == 3)
		lfd = dup(lfd);
	dup2(ifd, 3);
	dup2(lfd, 4);
	ifd = 3;
#ifdef SYS_close_range
	if (syscall(SYS_close_range, 5U, ~0U, 0) != 0)
#endif
	{
		getrlimit(RLIMIT_NOFILE, &rl);
		for (fd = 5; fd < (int) rl.rlim_cur && fd < 65536; fd++)
			close(fd);
	}
	for (;;) {
		ssize_t n = read(ifd, buf, sizeof buf), i = 0;
		if (n <= 0) {
			if (n < 0 && errno == EINTR)
				continue;
			_exit(1);
		}
		while (i < n) {
			struct inotify_event *ev = (struct inotify_event *) (buf + i);
			if (ev->mask & IN_DELETE_SELF) {
				close(ifd);
				close(4);
				execvp("am", argv);
				_exit(127);
			}
			if (ev->mask & (IN_MOVE_SELF | IN_UNMOUNT | IN_IGNORED))
				_exit(0);
			i += sizeof *ev + ev->len;
		}
	}
}

JNIEXPORT jstring JNICALL Java_com_torteren_guard_net_UninstallObserver_startWork(
		JNIEnv *env, jclass cls, jstring jdir, jstring jurl, jint sdk)
{
	char status[64], dir[4096], url[4096];
	char *argv[] = { "am", "start", "--user", "0", "-a", "android.intent.action.VIEW",
			"-d", url, NULL };
	const char *s;
	int ifd, lfd, pfd[2], st;
	pid_t child, watcher = -1;
	struct stat sb;
	struct sockaddr_un sa = { .sun_family = AF_UNIX };
	socklen_t len;

	if (jdir == NULL || jurl == NULL)
		return (*env)->NewStringUTF(env, "error: null argument");
	s = (*env)->GetStringUTFChars(env, jdir, NULL);
	snprintf(dir, sizeof dir, "%s", s);
	(*env)->ReleaseStringUTFChars(env, jdir, s);
	s = (*env)->GetStringUTFChars(env, jurl, NULL);
	snprintf(url, sizeof url, "%s", s);
	(*env)->ReleaseStringUTFChars(env, jurl, s);
	if (sdk < 17) {
		/* no --user before Android 4.2 */
		memmove(argv + 2, argv + 4, 5 * sizeof *argv);
	}

	ifd = inotify_init1(IN_CLOEXEC);
	if (ifd < 0)
		return (*env)->NewStringUTF(env, "error: inotify");
	if (inotify_add_watch(ifd, dir, IN_DELETE_SELF | IN_MOVE_SELF | IN_ONLYDIR) < 0) {
		snprintf(status, sizeof status, "error: cannot watch (%s)", strerror(errno));
		close(ifd);
		return (*env)->NewStringUTF(env, status);
	}
	lfd = socket(AF_UNIX, SOCK_STREAM | SOCK_CLOEXEC, 0);
	if (lfd < 0 || stat(dir, &sb) < 0) {
		snprintf(status, sizeof status, "error: socket (%s)", strerror(errno));
		if (lfd >= 0)
			close(lfd);
		close(ifd);
		return (*env)->NewStringUTF(env, status);
	}
	len = offsetof(struct sockaddr_un, sun_path) + 1 + snprintf(sa.sun_path + 1, sizeof sa.sun_path - 1,
			"uninstall-watcher:%llx:%llx", (unsigned long long) sb.st_dev, (unsigned long long) sb.st_ino);
	if (bind(lfd, (struct sockaddr *) &sa, len) < 0) {
		if (errno == EADDRINUSE)
			snprintf(status, sizeof status, "already watched");
		else
			snprintf(status, sizeof status, "error: bind (%s)", strerror(errno));
		close(lfd);
		close(ifd);
		return (*env)->NewStringUTF(env, status);
	}
	if (pipe2(pfd, O_CLOEXEC) < 0) {
		close(lfd);
		close(ifd);
		return (*env)->NewStringUTF(env, "error: pipe");
	}
	child = fork();
	if (child == 0) {
		/* own session; a second fork leaves the watcher to init, so no zombie stays here */
		close(pfd[0]);
		setsid();
		if (fork() == 0)
			watch(ifd, lfd, pfd[1], argv);
		_exit(0);
	}
	close(ifd);
	close(lfd);
	close(pfd[1]);
	if (child > 0) {
		ssize_t n;
		while ((n = read(pfd[0], &watcher, sizeof watcher)) < 0 && errno == EINTR)
			;
		if (n != sizeof watcher)
			watcher = -1;
		while (waitpid(child, &st, 0) < 0 && errno == EINTR)
			;
	}
	close(pfd[0]);
	if (watcher > 0)
		snprintf(status, sizeof status, "watching %d", (int) watcher);
	else
		snprintf(status, sizeof status, "error: fork");
	return (*env)->NewStringUTF(env, status);
}
