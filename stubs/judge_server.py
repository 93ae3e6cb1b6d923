#!/usr/bin/env python3
"""Stand-in for the judge site (www.judge-portal.example and www.problem-archive.example, one site),
which cannot be had here. It answers the client as ../shared/protocol.md says, from a store kept in
memory and empty at start. The client reaches it as its HTTP proxy:
    python3 stubs/judge_server.py [PORT]      (8080 when no port is given)
    java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT ...
"""
import datetime
import html
import re
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit

REGISTERED = "Registration successful,You can now log in and enjoy problem solving :-)"
NO_USER = "User doesn't exist"
NO_PROBLEM = "Problem doesn't exist"
GMT6 = datetime.timezone(datetime.timedelta(hours=6))

users = []        # dicts: id, name, password, institute, friends (ids), solved (problem ids)
problems = []     # dicts: id, name, statement, out
pending = []      # problems sent by anyone but site_owner, kept for review
mails = []
submissions = []  # (time, user name, problem name, verdict), oldest first
lock = threading.Lock()


def user_named(name):
    return next((u for u in users if u["name"] == name), None)


def user_id(value):
    return next((u for u in users if str(u["id"]) == value), None)


def problem_id(value):
    return next((p for p in problems if str(p["id"]) == value), None)


def pairs(chosen):
    ranked = sorted(chosen, key=lambda u: -len(u["solved"]))
    return " ".join("%s %d" % (u["name"], len(u["solved"])) for u in ranked)


def userlist(q):
    return "".join("%s %s %d\n" % (u["name"], u["password"], u["id"]) for u in users)


def register(q):
    if user_named(q["name"]):
        return "\nUsername already exists\n"
    users.append(dict(id=len(users) + 1, name=q["name"], password=q["password"],
                      institute=q["school"], friends=[], solved=[]))
    return "\n" + REGISTERED + "\n"


def ranklist(q):
    return "\n" + pairs(users) + "\n"


def friend_rank(q):
    user = user_id(q["id"])
    if not user:
        return "\n"
    return pairs([u for u in users if u is user or u["id"] in user["friends"]]) + "\n"


def add_friend(q):
    user, friend = user_id(q["id"]), user_named(q["name"])
    if not user or not friend:
        return NO_USER + "\n"
    if friend["id"] not in user["friends"]:
        user["friends"].append(friend["id"])
    return "%s added as friend\n" % friend["name"]


def recent(q):
    return "\n" + "".join("%s %s %s %s\n" % s for s in reversed(submissions))


def profile(q):
    user = user_named(q["name"])
    if not user:
        return "\n%s\n\n" % NO_USER
    solved = "".join(problem_id(str(p))["name"] + "|" for p in user["solved"])
    return "\n%s\n%s\n" % (user["institute"], solved)


def select(q):
    problem = problem_id(q["prob_id"])
    if not problem:
        return "\n%s\n" % NO_PROBLEM
    if q["state"] == "0":
        return "\n%s\n" % problem["name"]
    user = user_id(q["id"])
    if not user:
        return "\n%s\n" % NO_USER
    verdict = "Accepted" if q["ans"].strip() == problem["out"].strip() else "Wrong Answer"
    if verdict == "Accepted" and problem["id"] not in user["solved"]:
        user["solved"].append(problem["id"])
    when = datetime.datetime.now(GMT6).strftime("%Y-%m-%d %H:%M:%S")
    submissions.append((when, user["name"], problem["name"], verdict))
    return "\n%s\n" % verdict


def send_mail(q):
    if not user_named(q["sender"]) or not user_named(q["rec"]):
        return "\n%s\n" % NO_USER
    mails.append((q["sender"], q["rec"], q["massage"]))
    return "\nMail sent to %s\n" % q["rec"]


def update_profile(q):
    user = user_id(q["id"])
    if not user:
        return "\n%s\n" % NO_USER
    if q["state"] == "1":
        user["password"] = q["pass"]
        return "\nPassword updated\n"
    if q["state"] == "2":
        user["institute"] = q["pass"]
        return "\nInstitute updated\n"
    if user_named(q["pass"]) not in (None, user):
        return "\nUsername already exists\n"
    user["name"] = q["pass"]
    return "\nUsername updated\n"


def upload(q):
    problems.append(dict(id=len(problems) + 1, name=q["name"], statement=q["state"], out=q["out"]))
    return "\nUploaded\n"


def pending_problem(q):
    pending.append(dict(name=q["name"], statement=q["state"], out=q["out"], user=q["user"]))
    return "Submitted for review\n"


def total_problem(q):
    return "%d\n" % len(problems)


def problem_page(number):
    problem = problem_id(number)
    if not problem:
        return None
    statement = html.escape(problem["statement"]).replace("|", "<br>")
    return "<html><body><h2>%s</h2><p>%s</p></body></html>\n" % (html.escape(problem["name"]), statement)


ROUTES = {
    "/zproject2/userlist.php": userlist,
    "/CI/index.php/hello/register/index.php": register,
    "/CI/index.php/hello/ranklist": ranklist,
    "/zproject2/friend_rank.php": friend_rank,
    "/zproject2/add_friend.php": add_friend,
    "/CI/index.php/hello/recent/": recent,
    "/CI/index.php/hello/profile/index.php": profile,
    "/CI/index.php/hello/select/index.php": select,
    "/CI/index.php/hello/send_mail/index.php": send_mail,
    "/CI/index.php/hello/update_profile/index.php": update_profile,
    "/CI/index.php/hello/upload/index.php": upload,
    "/zproject2/pending.php": pending_problem,
    "/project/total_problem.html": total_problem,
}


class handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        # values are sent as typed, blanks as %20: split on & and = only, no + decoding
        query = {}
        for part in url.query.split("&"):
            key, _, value = part.partition("=")
            query[unquote(key)] = unquote(value)
        page = re.fullmatch(r"/project/prob(\d+)\.html", url.path)
        with lock:
            try:
                if page:
                    body = problem_page(page.group(1))
                else:
                    body = ROUTES[url.path](query) if url.path in ROUTES else None
            except KeyError:
                body = None
        if body is None:
            self.send_error(404)
            return
        data = body.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(("127.0.0.1", port), handler).serve_forever()
