#!/usr/bin/env python3
"""Gradle-style (highest version wins) resolution of the AndroidX/Google AAR graph from POMs,
printing a flat, version-aligned <dependency> list for pom.xml. POMs are fetched with
`mvn dependency:get` into the local repository (~/.m2)."""
import os, re, subprocess, sys
M2 = os.path.expanduser('~/.m2/repository')
FLAT_GROUPS = ('androidx.', 'com.google.android.material', 'com.google.dagger:hilt-android')
def flat(g, a): return g.startswith('androidx.') or g == 'com.google.android.material' or (g, a) == ('com.google.dagger', 'hilt-android')
def vkey(v):
    return [(1, int(p)) if p.isdigit() else (0, p) for p in re.split(r'[.\-]', v)]
def pom_path(g, a, v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def get_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       capture_output=True)
    return open(p).read() if os.path.exists(p) else None
def parse(t):
    pk = re.search(r'<packaging>(.*?)</packaging>', t)
    dm = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', t, re.S)
    body = t.replace(dm.group(0), '') if dm else t
    def deps(s):
        out = []
        for d in re.findall(r'<dependency>(.*?)</dependency>', s, re.S):
            f = lambda k: (re.search(rf'<{k}>(.*?)</{k}>', d) or [None, None])[1]
            out.append((f('groupId'), f('artifactId'), (f('version') or '').strip('[]'), f('type') or 'jar', f('scope') or 'compile', f('optional')))
        return out
    return (pk.group(1) if pk else 'jar'), deps(body), (deps(dm.group(1)) if dm else [])
roots = [l.split() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
pins = {}
for r in roots:
    pins[(r[0], r[1])] = r[2]
sel, constraints, packaging, extra = {}, {}, {}, {}
queue = [(g, a, v) for g, a, v, *_ in roots]
for g, a, v, *_ in roots: sel[(g, a)] = v
seen = set()
while queue:
    g, a, v = queue.pop()
    if sel.get((g, a)) != v or (g, a, v) in seen: continue
    seen.add((g, a, v))
    t = get_pom(g, a, v)
    if t is None: print(f'# NOT SERVED: {g}:{a}:{v}', file=sys.stderr); continue
    pk, ds, dms = parse(t)
    packaging[(g, a)] = pk
    for dg, da, dv, dt, ds_, opt in dms:
        if dv and dg and dg.startswith('androidx.'): constraints.setdefault((dg, da), set()).add(dv)
    for dg, da, dv, dt, sc, opt in ds:
        if sc in ('test', 'provided', 'import') or opt == 'true' or not dv or '$' in (dv or ''): continue
        if not flat(dg, da):
            cur = extra.get((dg, da))
            if cur is None or vkey(dv) > vkey(cur): extra[(dg, da)] = dv
            continue
        want = pins.get((dg, da)) or max([dv, sel.get((dg, da), '0')] + list(constraints.get((dg, da), [])), key=vkey)
        if sel.get((dg, da)) != want:
            sel[(dg, da)] = want; queue.append((dg, da, want))
        elif (dg, da, want) not in seen: queue.append((dg, da, want))
    # constraints may bump already-selected siblings
    for (cg, ca), vs in constraints.items():
        if (cg, ca) in sel and (cg, ca) not in pins:
            m = max(vs | {sel[(cg, ca)]}, key=vkey)
            if m != sel[(cg, ca)]: sel[(cg, ca)] = m; queue.append((cg, ca, m))
for (g, a), v in sorted(sel.items()):
    pk = packaging.get((g, a), '?')
    if pk == 'pom': continue
    typ = '<type>aar</type>' if pk == 'aar' else ''
    print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}'
          f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
for (g, a), v in sorted(extra.items()):
    print(f'    <!-- non-AAR dependency requested at up to {v}: {g}:{a} -->')
