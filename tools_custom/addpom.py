#!/usr/bin/env python3
"""Adds files (paths under src/main/java) to pom.xml's source lists, keeping them sorted."""
import sys, os
sys.argv = [sys.argv[0]] + [a for a in sys.argv[1:]]
src = open('/work/wt/fixpoint.py').read().split("files = all_files() if")[0]
args = sys.argv[1:]
sys.argv = ['x']
exec(src)
files = current()
for a in args:
    a = a.split('src/main/java/')[-1]
    if a not in files:
        files.append(a)
write(sorted(set(files)))
