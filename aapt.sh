# Puts the aars' classes on the classpath, then makes R.java and the resource apk with aapt.
set -e
cd target && rm -rf aarx && mkdir -p aarx classes gen
res=() pkgs=()
for a in "$@"; do
  [[ $a == *.aar ]] || continue
  d=aarx/$(basename $a .aar) && unzip -qo $a -d $d && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  grep -rl '<id name' $d/res | xargs -r sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g'
  res+=(-S $d/res) pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}") -m -J gen -F app.apk
