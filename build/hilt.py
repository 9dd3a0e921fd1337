#!/usr/bin/env python3
"""Readies the Hilt component step (run by pom.xml after build/android.py; usage: hilt.py <target dir>).

Hilt's Gradle plug-in would run Dagger over DCHApplication_HiltComponents once every class of the app is
compiled; here pom.xml's javac execution 'hilt-component' does that after the main javac ('java-compile'),
with target/classes on its class path, so that dagger-compiler writes DaggerDCHApplication_HiltComponents_SingletonC
from the compiled modules, factories and injectors.
1. Hilt_DCHApplication (compiled by the main javac) calls that generated class: a placeholder of its three
   members goes into target/src-main, which the main javac reads from its source path but never writes
   (-implicit:none; it and DCHApplication_HiltComponents are excluded from its file list).
2. Deletes the component's classes of the last build, so that 'hilt-component' always runs.
3. Drops from the copy of DCHApplication_HiltComponents each injector, module or entry point whose own
   source file is left out of the build (build/excluded-sources.txt), naming it, so the component
   holds what the build holds.
"""
import glob
import os
import re
import sys

target = sys.argv[1]
sources = os.path.join(target, 'src-main')
base = os.path.join(sources, 'com/dalladex/base')
component = os.path.join(base, 'DCHApplication_HiltComponents.java')
for f in glob.glob(os.path.join(target, 'classes/com/dalladex/base/*DCHApplication_HiltComponents*.class')):
    os.remove(f)
if os.path.exists(component) and os.path.exists(os.path.join(base, 'Hilt_DCHApplication.java')):
    with open(os.path.join(base, 'DaggerDCHApplication_HiltComponents_SingletonC.java'), 'w') as f:
        f.write('''package com.dalladex.base;

// Placeholder for the class that dagger-compiler generates (build/hilt.py); no class file is made of it.
public final class DaggerDCHApplication_HiltComponents_SingletonC {
  public static Builder builder() {
    throw new UnsupportedOperationException();
  }

  public static final class Builder {
    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
      throw new UnsupportedOperationException();
    }

    public DCHApplication_HiltComponents.SingletonC build() {
      throw new UnsupportedOperationException();
    }
  }
}
''')
if os.path.exists(component):
    text = open(component, encoding='utf-8').read()
    names = [(m.group(1), m.group(2)) for m in re.finditer(r'^import (com\.dalladex\.[\w.]*?)\.(\w+);$', text, re.M)]
    names += [('com.dalladex.base', n) for n in set(re.findall(r'\b(\w+_GeneratedInjector|\w+_HiltModules)\b', text))
              if not re.search(r'import [\w.]+\.%s;' % n, text)]
    for package, name in names:
        folder = os.path.join(sources, package.replace('.', '/'))
        if os.path.exists(os.path.join(folder, name + '.java')) or os.path.exists(os.path.join(folder, name + '.kt')):
            continue
        print('hilt: %s.%s is left out of the build, and so out of the component' % (package, name))
        text = text.replace('import %s.%s;\n' % (package, name), '')
        text = re.sub(r'\n *%s(\.\w+)?\.class,?' % name, '', text)
        text = re.sub(r', %s(\.\w+)?(?=[, ])' % name, '', text)
        text = re.sub(r'(?<=implements )%s(\.\w+)?, ' % name, '', text)
    text = re.sub(r',(\s*\n\s*\})', r'\1', text)
    open(component, 'w', encoding='utf-8').write(text)
