#!/usr/bin/env python3
"""Builds the app's dictionaries from the word lists in data/dictionaries/.

Usage: python3 build/make_dictionaries.py <assets folder>

For every dictionary in src/main/assets/json/dictionaries_test.json (the catalogue that
packets/PacketDictionary reads) this writes a plain SQLite file named <fileName> and stores it,
as the only entry, in <assets folder>/<fileName>.zip: the asset that ControllerPlayBase.
extractDictionary unzips into the dictionary folder (SystemMethods.getSaveFolderDictionary), where
DictSqliteController reads it at PacketDictionaryData.getRealFilePath.

The word list of a dictionary is data/dictionaries/<key>.tsv, <key> being the part of fileName
before "_c_dict_v" (en2zh, en2en, en_lang, zh2en, zh_lang). Tab separated, UTF-8, with a header
line:
- a bilingual list (en2zh, en2en, zh2en): Source, then one column per translation language,
  headed by its language code; the translations use the ";" / "@@" (part of speech) / "~~" (note)
  markers of service/DictionaryTextService, and "=>word" marks a cross-reference entry.
- a monolingual list (en_lang, zh_lang): Source, one column per SPron column, Root and Kind (a
  non-empty Root makes Source an inflected form of Root). The SPron columns are at the positions
  ChooseLangOptionController.getTarPos reports: for English IPA-UK, IPA-US, an empty column, then
  KK (a saved KK choice 2 is read as 3, "relative KK"); for Chinese Pinyin, then Zhuyin.
Either list may have a Source_1 column after Source: the headword in the second language of the
dictionary's fromLanguages (zh_CN's simplified beside zh_TW's traditional in Source); a bilingual
one may then have STones, the tone (1-5) of each character of the headword, space separated.

Schema of a dictionary file:
  metaTable(ID, TableName, Type, Name, Col, CopyRight, SeperatorSymbol, Exportable, TableOrder,
            TableIsFTS)  -- one row per content table; Type Translation / Pronunciation /
            Inflection; Col: the languages of TWR1..4 or the phonetic systems of SPron1..4
  metaLangSourceCol(Lang, Col)  -- the headword column of a language (Source or Source_1)
  Translation:   ID, Source, Source_1, Attribution, STones, TRStr, TPron1-4, TWR1-4
  Pronunciation: ID, Source, Source_1, SPron1-4, Attr1-4
  Inflection:    ID, Source, Source_1, Root, Kind
Only python3's standard library is used; the output is the same for the same input.
"""
import csv
import json
import os
import sqlite3
import sys
import tempfile
import urllib.parse
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
CATALOGUE = os.path.join(ROOT, "src", "main", "assets", "json", "dictionaries_test.json")
DATA = os.path.join(ROOT, "data", "dictionaries")
ZIP_TIME = (2020, 1, 1, 0, 0, 0)

# Shown on the result cards (TransData.name).
TABLE_NAMES = {
    "en2zh": "Basic English-Chinese",
    "en2en": "Basic English-English",
    "en_lang": "Basic English",
    "zh2en": "Basic Chinese-English",
    "zh_lang": "Basic Chinese",
}

META_SQL = """
CREATE TABLE metaTable (ID INTEGER PRIMARY KEY, TableName TEXT, Type TEXT, Name TEXT, Col TEXT,
    CopyRight TEXT, SeperatorSymbol TEXT, Exportable INTEGER, TableOrder INTEGER, TableIsFTS INTEGER);
CREATE TABLE metaLangSourceCol (Lang TEXT, Col TEXT);
"""


def read_tsv(key):
    with open(os.path.join(DATA, key + ".tsv"), encoding="utf-8", newline="") as f:
        rows = list(csv.reader(f, delimiter="\t", quoting=csv.QUOTE_NONE))
    header, body = rows[0], [r for r in rows[1:] if r and r[0].strip()]
    for r in body:
        if len(r) != len(header):
            sys.exit("%s.tsv: %d columns expected: %r" % (key, len(header), r))
    return header, body


def source_link(key, word):
    """The attribution of an entry: the address of its page at the word list's source."""
    return "https://dictionary.example/%s/%s" % (key, urllib.parse.quote(word))


def optional_columns(header):
    """Those of Source_1 and STones that follow Source, in the list's order."""
    return [c for c in header[1:3] if c in ("Source_1", "STones")]


def add_lang_source_col(db, entry, has_source_1):
    """Source for the first of fromLanguages; with a Source_1 column, Source_1 for the second."""
    for i, lang in enumerate(entry["fromLanguages"]):
        db.execute("INSERT INTO metaLangSourceCol (Lang, Col) VALUES (?, ?)",
                   (lang, "Source_1" if has_source_1 and i == 1 else "Source"))


def add_meta(db, table, type_, name, col, order):
    db.execute("INSERT INTO metaTable (TableName, Type, Name, Col, CopyRight, SeperatorSymbol, Exportable,"
               " TableOrder, TableIsFTS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
               (table, type_, name, col, "", ";", 0, order, 0))


def add_indexes(db, table):
    db.execute('CREATE INDEX "%s_1" ON "%s" (Source COLLATE NOCASE)' % (table, table))
    db.execute('CREATE INDEX "%s_2" ON "%s" (Source_1 COLLATE NOCASE)' % (table, table))


def build_bilingual(db, key, entry):
    header, body = read_tsv(key)
    extra = optional_columns(header)
    skip = len(extra)
    languages = header[1 + skip:5 + skip]
    table = key + "_translation"
    db.execute('CREATE TABLE "%s" (ID INTEGER PRIMARY KEY, Source TEXT COLLATE NOCASE, Source_1 TEXT COLLATE NOCASE,'
               ' Attribution TEXT, STones TEXT, TRStr TEXT, TPron1 TEXT, TPron2 TEXT, TPron3 TEXT, TPron4 TEXT,'
               ' TWR1 TEXT, TWR2 TEXT, TWR3 TEXT, TWR4 TEXT)' % table)
    for row in body:
        twr = (row[1 + skip:5 + skip] + ["", "", "", ""])[:4]
        optional = dict(zip(extra, row[1:]))
        db.execute('INSERT INTO "%s" (Source, Source_1, Attribution, STones, TRStr, TPron1, TPron2, TPron3, TPron4,'
                   ' TWR1, TWR2, TWR3, TWR4) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)' % table,
                   [row[0], optional.get("Source_1", ""), source_link(key, row[0]), optional.get("STones", ""),
                    "", "", "", "", ""] + twr)
    add_indexes(db, table)
    add_meta(db, table, "Translation", TABLE_NAMES.get(key, entry["referenceName"]), ",".join(languages), 1)
    add_lang_source_col(db, entry, "Source_1" in header)


def build_monolingual(db, key, entry):
    header, body = read_tsv(key)
    extra = optional_columns(header)
    skip = len(extra)
    systems = header[1 + skip:header.index("Root")]
    pron = key + "_pronunciation"
    infl = key + "_inflection"
    db.execute('CREATE TABLE "%s" (ID INTEGER PRIMARY KEY, Source TEXT COLLATE NOCASE, Source_1 TEXT COLLATE NOCASE,'
               ' SPron1 TEXT, SPron2 TEXT, SPron3 TEXT, SPron4 TEXT, Attr1 TEXT, Attr2 TEXT, Attr3 TEXT, Attr4 TEXT)' % pron)
    db.execute('CREATE TABLE "%s" (ID INTEGER PRIMARY KEY, Source TEXT COLLATE NOCASE, Source_1 TEXT COLLATE NOCASE,'
               ' Root TEXT COLLATE NOCASE, Kind TEXT)' % infl)
    root_at = header.index("Root")
    for row in body:
        spron = (row[1 + skip:root_at] + ["", "", "", ""])[:4]
        source_1 = dict(zip(extra, row[1:])).get("Source_1", "")
        if any(spron):
            db.execute('INSERT INTO "%s" (Source, Source_1, SPron1, SPron2, SPron3, SPron4, Attr1, Attr2, Attr3, Attr4)'
                       ' VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)' % pron,
                       [row[0], source_1] + spron + [source_link(key, row[0]) if p else "" for p in spron])
        if row[root_at]:
            db.execute('INSERT INTO "%s" (Source, Source_1, Root, Kind) VALUES (?, ?, ?, ?)' % infl,
                       (row[0], source_1, row[root_at], row[root_at + 1]))
    add_indexes(db, pron)
    add_indexes(db, infl)
    name = TABLE_NAMES.get(key, entry["referenceName"])
    add_meta(db, pron, "Pronunciation", name, ",".join(systems), 1)
    add_meta(db, infl, "Inflection", name, ",".join(entry["fromLanguages"]), 2)
    add_lang_source_col(db, entry, "Source_1" in header)


def build(entry, out_dir):
    file_name = entry["fileName"]
    key = file_name.split("_c_dict_v")[0]
    if not os.path.isfile(os.path.join(DATA, key + ".tsv")):
        print("make_dictionaries: no word list for %s, skipped" % file_name)
        return
    with tempfile.TemporaryDirectory() as tmp:
        path = os.path.join(tmp, file_name)
        db = sqlite3.connect(path)
        db.executescript(META_SQL)
        if entry["type"] == "MonolingualDictionary":
            build_monolingual(db, key, entry)
        else:
            build_bilingual(db, key, entry)
        db.commit()
        db.execute("VACUUM")
        db.close()
        info = zipfile.ZipInfo(file_name, ZIP_TIME)
        info.compress_type = zipfile.ZIP_DEFLATED
        info.external_attr = 0o644 << 16
        with open(path, "rb") as f, zipfile.ZipFile(os.path.join(out_dir, file_name + ".zip"), "w") as z:
            z.writestr(info, f.read())
    print("make_dictionaries: %s.zip" % file_name)


def main():
    if len(sys.argv) != 2:
        sys.exit("usage: make_dictionaries.py <assets folder>")
    out_dir = sys.argv[1]
    os.makedirs(out_dir, exist_ok=True)
    with open(CATALOGUE, encoding="utf-8") as f:
        catalogue = json.load(f)
    for entry in catalogue:
        build(entry, out_dir)


if __name__ == "__main__":
    main()
