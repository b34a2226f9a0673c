#!/usr/bin/env python3
"""Build src/main/assets/MPW.db, the database SignInActivity copies on first sign-in.

The schema and seed rows are the app's own SQL, read from utils/MPWApplicationDB.java:
the statements onCreate runs (in its order), then the ALTER TABLE ... ADD COLUMN
statements of onUpgrade, so the asset has every column a v21 database should have.
A few tables/columns the queries use but MPWApplicationDB never creates are added
below (EXTRA_DDL). user_version is set to 21 (DATABASE_VERSION), so SQLiteOpenHelper
runs neither onCreate nor onUpgrade on the copied file.

Usage (from the repo root): python3 tools/make_mpw_db.py
"""
import os
import re
import sqlite3

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, "src/main/java/ma/mahindra/pocketworldmix/utils/MPWApplicationDB.java")
OUT = os.path.join(ROOT, "src/main/assets/MPW.db")
DB_VERSION = 21  # MPWApplicationDB.DATABASE_VERSION

# Tables and columns the code uses that MPWApplicationDB creates nowhere.
EXTRA_DDL = [
    # queries/MasterSyncQueries.4.java insertSyncedPinCodes / isPincodeValid;
    # MPWApplicationDB.checkDbVersion treats a DB without it as outdated.
    "ALTER TABLE MASTER_PINCODE ADD COLUMN TEHSIL_CODENEW TEXT DEFAULT ''",
    # queries/MasterSyncQueries.6.java insertCorporateDetails; MasterSyncQueries.8.java reads corp_cat.
    "ALTER TABLE MASTER_CORPORATE_DETAILS ADD COLUMN corp_cat TEXT DEFAULT ''",
    # queries/EnquiryQueries.7.java insertAllOTFDetailsDataOneByOne / deleteAllOTFDetailsData;
    # queries/FollowUpQueries.java getOTFListDashboardData, getOTFServerFollowUpData.
    "CREATE TABLE if not exists APP_OTF_DETAILS_TABLE(enquiry_id TEXT DEFAULT '',customer_name TEXT DEFAULT '',"
    "parent TEXT DEFAULT '',location TEXT DEFAULT '',model_group TEXT DEFAULT '',enquiry_date TEXT DEFAULT '',"
    "order_id TEXT DEFAULT '',order_status TEXT DEFAULT '',order_date TEXT DEFAULT '',chassis_no TEXT DEFAULT '',"
    "email_address TEXT DEFAULT '',mobile_number TEXT DEFAULT '',model_code TEXT DEFAULT '',"
    "oem_model_code TEXT DEFAULT '',promised_delivery_date TEXT DEFAULT '')",
    # queries/FollowUpQueries.java insertorUpdateFollowUpOTFDetailsData and the OTF readers.
    # follow_up_id is the row id: inserts leave it out, and FollowUpOTFBookingDialog passes the
    # insert() result to updateOTFFollowUpSyncStatus, which matches on follow_up_id.
    "CREATE TABLE if not exists APP_FOLLOWUP_OTF_DETAILS_TABLE(follow_up_id INTEGER PRIMARY KEY AUTOINCREMENT,"
    "enquiry_id TEXT DEFAULT '',order_id TEXT DEFAULT '',actual_follow_up_response TEXT DEFAULT '',"
    "actual_follow_up_response_code TEXT DEFAULT '',actual_purpose TEXT DEFAULT '',actual_purpose_code TEXT DEFAULT '',"
    "actual_action TEXT DEFAULT '',actual_action_code TEXT DEFAULT '',actual_remarks TEXT DEFAULT '',"
    "actual_follow_up_date_time TEXT DEFAULT '',follow_up_type TEXT DEFAULT '',follow_up_type_code TEXT DEFAULT '',"
    "next_action TEXT DEFAULT '',next_action_code TEXT DEFAULT '',next_follow_up_purpose TEXT DEFAULT '',"
    "next_follow_up_purpose_code TEXT DEFAULT '',next_follow_up_remarks TEXT DEFAULT '',"
    "next_follow_up_date_time TEXT DEFAULT '',next_follow_up_date TEXT DEFAULT '',next_follow_up_time TEXT DEFAULT '',"
    "sync_status TEXT DEFAULT '')",
    # The table android.database.sqlite.SQLiteDatabase keeps its locale in (it would create it itself).
    "CREATE TABLE android_metadata (locale TEXT)",
    "INSERT INTO android_metadata VALUES ('en_US')",
]

STR = r'"((?:[^"\\\n]|\\.)*)"'


def unescape(s):
    s = re.sub(r"\\u([0-9a-fA-F]{4})", lambda m: chr(int(m.group(1), 16)), s)
    return re.sub(r"\\(.)", lambda m: {"n": "\n", "t": "\t"}.get(m.group(1), m.group(1)), s)


def body(src, signature):
    """Text between the braces of the method whose declaration matches `signature`."""
    i = src.index("{", re.search(signature, src).end())
    depth, j = 0, i
    while True:
        if src.startswith("//", j):
            j = src.index("\n", j)
        elif src.startswith("/*", j):
            j = src.index("*/", j) + 1
        elif src[j] == '"':
            j = re.compile(STR).match(src, j).end() - 1
        elif src[j] == "{":
            depth += 1
        elif src[j] == "}":
            depth -= 1
            if depth == 0:
                return src[i + 1:j]
        j += 1


def main():
    src = open(JAVA, encoding="utf-8").read()
    consts = {m.group(1): unescape(m.group(2))
              for m in re.finditer(r"static final String (\w+)\s*=\s*" + STR + r"\s*;", src)}

    # onCreate, in order: execSQL(CONSTANT) and calls to seed methods (their execSQL("...") literals).
    statements = []
    for m in re.finditer(r"execSQL\((\w+)\)|^\s*(\w+)\(mSQLiteDatabase\);", body(src, r"void onCreate\("), re.M):
        if m.group(1):
            statements.append(consts[m.group(1)])
        else:
            seed = body(src, r"void %s\(SQLiteDatabase" % m.group(2))
            statements += [unescape(s) for s in re.findall(r"execSQL\(" + STR + r"\)", seed)]

    # onUpgrade's ADD COLUMN statements, each once (a column onCreate already has is skipped).
    alters = []
    for s in re.findall(r"execSQL\(" + STR + r"\)", body(src, r"void onUpgrade\(")):
        s = unescape(s).strip()
        if re.match(r"ALTER TABLE \w+ ADD COLUMN", s, re.I) and s not in alters:
            alters.append(s)

    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT, isolation_level=None)
    for s in statements:
        db.execute(s)
    for s in alters:
        table, column = re.match(r"ALTER TABLE (\w+) ADD COLUMN (\w+)", s, re.I).groups()
        if column.lower() not in [r[1].lower() for r in db.execute("PRAGMA table_info(%s)" % table)]:
            db.execute(s)
    for s in EXTRA_DDL:
        db.execute(s)
    db.execute("PRAGMA user_version = %d" % DB_VERSION)
    db.execute("VACUUM")
    db.close()
    print("wrote %s (%d onCreate statements, %d onUpgrade ALTERs considered)" % (OUT, len(statements), len(alters)))


if __name__ == "__main__":
    main()
