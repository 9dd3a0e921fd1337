#!/usr/bin/env python3
"""Lets the decompiled Java call Kotlin members whose JVM names hold a '-' (run by pom.xml).

Kotlin names the members that take or return an inline class with a hash after a '-'
(PaddingKt.padding-VpY3zN4$default, Dp.constructor-impl, Color.Companion.getWhite-0d7_KjU ...),
which no Java identifier can spell; the decompiled files write them with '_' for '-'.
  restore <target>  puts back the classes that 'alias' changed (also after a failed javac)
  alias <target>    after kotlinc: each class of target/classes with such members gets them
                    renamed '-' -> '_' in place (originals kept aside), so javac can resolve them
  relink <target>   after javac: restores the originals and points each call or field access of
                    the classes compiled from Java sources back at the real '-' name
"""
import json
import os
import shutil
import struct
import sys

target = sys.argv[2]
classes = os.path.join(target, 'classes')
saved = os.path.join(target, 'relink-orig')
names_file = os.path.join(target, 'relink-names.json')


def parse_pool(data):
    count = struct.unpack_from('>H', data, 8)[0]
    pool, pos, i = [None] * count, 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            pool[i] = (1, data[pos + 3:pos + 3 + n].decode('latin-1'))
            pos += 3 + n
        elif tag in (3, 4):
            pool[i] = (tag, data[pos + 1:pos + 5]); pos += 5
        elif tag in (5, 6):
            pool[i] = (tag, data[pos + 1:pos + 9]); pos += 9; i += 1
        elif tag in (7, 8, 16, 19, 20):
            pool[i] = (tag, struct.unpack_from('>H', data, pos + 1)); pos += 3
        elif tag == 15:
            pool[i] = (tag, (data[pos + 1], struct.unpack_from('>H', data, pos + 2)[0])); pos += 4
        else:
            pool[i] = (tag, struct.unpack_from('>HH', data, pos + 1)); pos += 5
        i += 1
    return pool, pos


def write_pool(pool):
    out = [struct.pack('>H', len(pool))]
    for e in pool:
        if e is None:
            continue
        tag, v = e
        if tag == 1:
            b = v.encode('latin-1')
            out.append(struct.pack('>BH', 1, len(b)) + b)
        elif tag in (3, 4, 5, 6):
            out.append(bytes([tag]) + v)
        elif tag == 15:
            out.append(struct.pack('>BBH', 15, v[0], v[1]))
        else:
            out.append(struct.pack('>B' + 'H' * len(v), tag, *v))
    return b''.join(out)


def members(data, pos):
    """The class's own name index, and (name index, descriptor index, flags offset) of each member."""
    this = struct.unpack_from('>H', data, pos + 2)[0]
    pos += 6
    n = struct.unpack_from('>H', data, pos)[0]
    pos += 2 + 2 * n
    names = []
    for _ in range(2):
        n = struct.unpack_from('>H', data, pos)[0]
        pos += 2
        for _ in range(n):
            names.append(struct.unpack_from('>HH', data, pos + 2) + (pos,))
            a = struct.unpack_from('>H', data, pos + 6)[0]
            pos += 8
            for _ in range(a):
                pos += 6 + struct.unpack_from('>I', data, pos + 2)[0]
    return this, names


def restore():
    if os.path.isdir(saved):
        for folder, _, files in os.walk(saved):
            for f in files:
                src = os.path.join(folder, f)
                shutil.copy2(src, os.path.join(classes, os.path.relpath(src, saved)))
        shutil.rmtree(saved)


def alias():
    restore()
    table = {}
    for folder, _, files in os.walk(classes):
        for f in files:
            if not f.endswith('.class'):
                continue
            path = os.path.join(folder, f)
            data = open(path, 'rb').read()
            if b'-' not in data and b'$default' not in data and b'DefaultConstructorMarker;)V' not in data:
                continue
            pool, end = parse_pool(data)
            this, found = members(data, end)
            rest = bytearray(data[end:])
            own = {pool[i][1] for i, _, _ in found}
            renamed, opened = {}, False
            for i, d, at in found:
                name = pool[i][1]
                flags = struct.unpack_from('>H', rest, at - end)[0]
                # Kotlin's $default, marker constructors and inline-class box/unbox are synthetic,
                # which javac does not see.
                if flags & 0x1000 and (name.endswith('$default') or name in ('box-impl', 'unbox-impl')
                                       or pool[d][1].endswith('DefaultConstructorMarker;)V')):
                    struct.pack_into('>H', rest, at - end, flags & ~0x1000)
                    opened = True
                if '-' in name and name.replace('-', '_') not in own:
                    renamed[name.replace('-', '_')] = name
            for i in {i for i, _, _ in found if pool[i][1].replace('-', '_') in renamed}:
                pool[i] = (1, pool[i][1].replace('-', '_'))
            if not renamed and not opened:
                continue
            rel = os.path.relpath(path, classes)
            os.makedirs(os.path.dirname(os.path.join(saved, rel)), exist_ok=True)
            shutil.copy2(path, os.path.join(saved, rel))
            with open(path, 'wb') as out:
                out.write(data[:8] + write_pool(pool) + bytes(rest))
            if renamed:
                table[pool[pool[this][1][0]][1]] = renamed
    json.dump(table, open(names_file, 'w'))


def relink():
    restore()
    if not os.path.exists(names_file):
        return
    table = json.load(open(names_file))
    anywhere = {}
    for renamed in table.values():
        for a, real in renamed.items():
            anywhere.setdefault(a, set()).add(real)
    sources = os.path.join(target, 'src-main')
    for folder, _, files in os.walk(sources):
        java = {f[:-5] for f in files if f.endswith('.java')}
        if not java:
            continue
        out_dir = os.path.join(classes, os.path.relpath(folder, sources))
        if not os.path.isdir(out_dir):
            continue
        for f in os.listdir(out_dir):
            if f.endswith('.class') and any(f[:-6] == j or f[:-6].startswith(j + '$') for j in java):
                fix(os.path.join(out_dir, f), table, anywhere)


def fix(path, table, anywhere):
    data = open(path, 'rb').read()
    pool, end = parse_pool(data)
    changed = False
    for i, e in enumerate(pool):
        if e is None or e[0] not in (9, 10, 11):
            continue
        owner = pool[pool[e[1][0]][1][0]][1]
        name_i, desc_i = pool[e[1][1]][1]
        name = pool[name_i][1]
        real = table.get(owner, {}).get(name)
        # A class compiled from Java has only its own '_' names: no other class's '-' name stands in.
        if real is None and owner not in table and len(anywhere.get(name, ())) == 1 \
                and not os.path.exists(os.path.join(target, 'src-main', owner.split('$')[0] + '.java')):
            real = next(iter(anywhere[name]))
        if real is None:
            continue
        pool.append((1, real))
        pool.append((12, (len(pool) - 1, desc_i)))
        pool[i] = (e[0], (e[1][0], len(pool) - 1))
        changed = True
    # A method that implements a supertype's '-' member (an anonymous MeasurePolicy's measure-3p2s80s) gets its name.
    rest = bytearray(data[end:])
    _, found = members(data, end)
    sup, n = struct.unpack_from('>HH', data, end + 4)
    supers = [pool[pool[s][1][0]][1] for s in (sup,) + struct.unpack_from('>%dH' % n, data, end + 8) if s]
    for name_i, _, at in found:
        real = next((table[o][pool[name_i][1]] for o in supers if pool[name_i][1] in table.get(o, {})), None)
        if real is not None:
            pool.append((1, real))
            struct.pack_into('>H', rest, at - end + 2, len(pool) - 1)
            changed = True
    if changed:
        with open(path, 'wb') as out:
            out.write(data[:8] + write_pool(pool) + bytes(rest))


{'restore': restore, 'alias': alias, 'relink': relink}[sys.argv[1]]()
